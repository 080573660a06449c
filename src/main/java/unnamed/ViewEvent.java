package unnamed;

/**
 * A change of a view: attached, detached, selected, deselected or refreshed.
 */
public class ViewEvent {

	private final Object source;
	private ViewEventType type;
	private java.util.Collection<?> selection = java.util.List.of();

	public ViewEvent(Object source) {
		this.source = source;
	}

	/** A change of the kind {@code type}; {@code selection}: the items selected now. */
	public ViewEvent(Object source, ViewEventType type, java.util.Collection<?> selection) {
		this(source);
		this.type = type;
		this.selection = selection;
	}

	public ViewEventType getType() {
		return type;
	}

	/** The items selected now (empty: none). */
	public java.util.Collection<?> getSelection() {
		return selection;
	}

	public Object getSource() {
		return source;
	}
}
