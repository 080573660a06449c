package unnamed;

/**
 * What a view lets the user change besides its camera.
 */
public enum ViewCapability {
	CHANGE_SCREEN_SCALE
}
