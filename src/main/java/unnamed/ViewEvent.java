package unnamed;

/**
 * A change of a view: attached, detached, selected, deselected or refreshed.
 */
public class ViewEvent {

	private final Object source;

	public ViewEvent(Object source) {
		this.source = source;
	}

	public Object getSource() {
		return source;
	}
}
