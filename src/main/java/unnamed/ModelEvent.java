package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * An event of the scene model: its type, its source, the items it concerns, and whether it is a removal or still pending.
 */
public class ModelEvent {

	private final ModelEventType type;
	private final Object source;
	private final List<Object> items;
	private final boolean removal;
	private final boolean pending;

	public ModelEvent(ModelEventType type, Object source, List<?> items, boolean removal, boolean pending) {
		this.type = type;
		this.source = source;
		this.items = items != null ? new ArrayList<>(items) : new ArrayList<>();
		this.removal = removal;
		this.pending = pending;
	}

	public ModelEventType getType() {
		return type;
	}

	public Object getSource() {
		return source;
	}

	public List<Object> getItems() {
		return items;
	}

	public boolean isRemoval() {
		return removal;
	}

	/** Whether more changes of the same kind follow (the views may wait for the last one). */
	public boolean isPending() {
		return pending;
	}

	/** The constraint the event concerns (its source), null if the source is no constraint. */
	public Constraint2 getConstraint() {
		return source instanceof Constraint2 ? (Constraint2) source : null;
	}
}
