package unnamed;

/**
 * A state change of a point-of-view panel, passed to its {@link Viewable} listeners.
 */
public class StateEvent {

	/** What changed. */
	public enum Type {
		/** the image was loaded */
		EVT_TYPE_IMAGE_OK,
		/** loading has finished */
		EVT_TYPE_FINISHED,
		/** the back/forward history changed */
		EVT_TYPE_HISTORY_CHANGE
	}

	private final Object source;
	private final Type type;

	public StateEvent(Object source, Type type) {
		this.source = source;
		this.type = type;
	}

	public Type getType() {
		return type;
	}
}
