package unnamed;

/**
 * Told when the work of a context made by {@link Session#createContext} has finished.
 */
public interface CompletionHandler {
}
