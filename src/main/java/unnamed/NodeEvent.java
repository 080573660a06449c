package unnamed;

import java.util.EventObject;

/** A node of the project tree was added, changed or removed. */
public class NodeEvent extends EventObject {

	public NodeEvent(Object source) {
		super(source);
	}
}
