package unnamed;

/**
 * Where a pick landed: on the object in the scene, or on its overlay (handles drawn over the view).
 */
public enum Region {
	SCENE, OVERLAY
}
