package unnamed;

/**
 * The starting orientation of a view's camera: looking down from above.
 */
public enum ViewOrientation {
	BIRDS_EYE
}
