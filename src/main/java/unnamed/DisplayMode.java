package unnamed;

/** How a view or an output shows its content (the image of a view): in gray, in colour, or not at all. */
public enum DisplayMode {
	GRAY, COLOR, HIDE
}
