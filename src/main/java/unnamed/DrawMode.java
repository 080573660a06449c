package unnamed;

/**
 * The drawing flags and placement properties of a scene element, as the property panel and the menus set them.
 */
public enum DrawMode implements AttributeKey {
	/** Drawn at all. */
	DRAWN,
	/** Drawn in the 3D view. */
	DRAWN_IN_3D,
	/** Drawn in the map (top view). */
	DRAWN_IN_MAP,
	/** Has a hyperlink. */
	HYPERLINK,
	/** Colour. */
	COLOR,
	/** Centre of translation. */
	CENTER_TRANSLATE,
	/** Centre of rotation. */
	CENTER_PIVOT,
	/** Euler angles around the pivot. */
	EULER_ANGLES_PIVOT,
	/** Upper corner of the bounds. */
	POS_MAX,
	/** Lower corner of the bounds. */
	POS_MIN
}
