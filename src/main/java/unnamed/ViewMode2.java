package unnamed;

/**
 * The views an action or a scene object can be shown in.
 */
public enum ViewMode2 {
	VIEW3D, POV, TOP_VIEW, GROUP_BROWSER, EXPLORE, ALL
}
