package unnamed;

/**
 * How a view's camera is turned towards an item: LOOKAT keeps the eye where it is and aims it at the item.
 */
public enum CameraMode {
	LOOKAT
}
