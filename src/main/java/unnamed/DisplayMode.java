package unnamed;

/** How the image of a view is drawn: in gray, in colour, or not at all. */
public enum DisplayMode {
	GRAY, COLOR, HIDE
}
