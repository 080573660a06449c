package unnamed;

/**
 * The states of a fading tile: hidden, shown, and shown with its debug texture.
 */
public enum VisibilityState {
	HIDDEN, SHOWN, DEBUG
}
