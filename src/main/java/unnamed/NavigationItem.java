package unnamed;

/** The buttons and button groups a navigation overlay can show ({@link NavigationOverlay#create}). */
public enum NavigationItem {
	/** The eight view-direction buttons (in a panel that expands). */
	MOVE_AROUND,
	/** The six move buttons (in a panel that expands). */
	MOVE_LEGACY,
	/** Zoom in and out. */
	ZOOM,
	/** Walk mode on or off. */
	FLY_WALK,
	/** Back to the starting view. */
	RESET_VIEW,
	/** Show the current station on the 2-D map. */
	LOCALIZE_ON_2D,
	/** A bar between groups. */
	SEPARATOR,
	/** Show the autoload files. */
	DISPLAY_AUTOLOAD,
	/** Show the scan stations. */
	DISPLAY_STATIONS,
	/** Show the point cloud. */
	DISPLAY_POINT_CLOUD,
	/** Perspective or orthographic camera. */
	PROJECTION_CAMERA,
	/** Save a screenshot of the view. */
	SCREENSHOT,
	/** Put the eye at human height. */
	HUMAN_HEIGHT,
	/** Show the stations of other projects. */
	FOREIGN_STATIONS,
	/** Previous and next station. */
	SWITCH_STATIONS
}
