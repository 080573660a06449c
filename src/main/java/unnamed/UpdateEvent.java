package unnamed;

/**
 * An update sent to an {@link Updatable}: the kind of change and the object it came from.
 */
public class UpdateEvent {

	private final ModelEventType type;
	private final Object source;

	public UpdateEvent(ModelEventType type, Object source) {
		this.type = type;
		this.source = source;
	}

	public ModelEventType getType() {
		return type;
	}

	public Object getSource() {
		return source;
	}
}
