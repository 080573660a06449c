package unnamed;

/** How a view or an output shows its content: in gray, in color, or not at all. */
public enum DisplayMode {
	GRAY, COLOR, HIDE
}
