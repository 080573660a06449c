package unnamed;

import java.util.EventObject;

/** A project node's file name or source changed; the value is the new one when the sender gives it. */
public class NodeChangeEvent extends EventObject {

	private final Object value;

	public NodeChangeEvent(Object source, Object value) {
		super(source);
		this.value = value;
	}

	public Object getValue() {
		return value;
	}
}
