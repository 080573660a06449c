package unnamed;

/**
 * How a clip shape acts on the points of a {@link Workspace}: keep only the points inside, or drop them.
 */
public enum Mode {
	ISOLATE,
	EXCLUDE
}
