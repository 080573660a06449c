package unnamed;

/**
 * The kinds of events of the views: tree events ({@link TreeEvent#getType()}) and the mouse events an overlay
 * asks for (combined into a bit mask).
 */
public enum EventType {
	SELECTION_CHANGED,
	EVT_TYPE_MOUSE_PRESSED,
	EVT_TYPE_MOUSE_RELEASED;

	/** The bit mask of this kind and the others. */
	public int combine(EventType[] others) {
		int mask = 1 << ordinal();
		for (EventType other : others) {
			mask |= 1 << other.ordinal();
		}
		return mask;
	}
}
