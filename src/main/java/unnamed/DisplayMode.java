package unnamed;

/** How the image of a view is drawn: in gray, in colour, or not at all. */
public enum DisplayMode {
	GRAY, COLOR, HIDE
}
package unnamed;

/** How a view or an output shows its content: in gray, in color, or not at all. */
public enum DisplayMode {
	GRAY, COLOR, HIDE
}
