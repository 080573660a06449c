package unnamed;

/**
 * What changed in the views ({@link ViewEvent#getType()}): the selection.
 */
public enum ViewEventType {
	SELECTION_CHANGED
}
