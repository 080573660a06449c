package unnamed;

/**
 * Marks a scene shape that the user can pick in the view (counted in the RVM import report).
 */
public interface SelectableShape {
}
