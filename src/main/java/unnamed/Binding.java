package unnamed;

/**
 * An object whose properties can be bound to editor fields.
 */
public interface Binding {
}
