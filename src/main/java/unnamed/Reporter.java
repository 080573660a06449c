package unnamed;

/**
 * Receives the messages of a conversion (the converter keeps one; nothing reports through it yet).
 */
public interface Reporter {
}
