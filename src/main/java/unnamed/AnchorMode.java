package unnamed;

/**
 * Which point of an object stays in place when it is moved or resized.
 */
public enum AnchorMode {
	CENTER
}
