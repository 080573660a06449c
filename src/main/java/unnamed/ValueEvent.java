package unnamed;

import java.util.EventObject;

/**
 * A value of a component changed.
 */
public class ValueEvent extends EventObject {

	private static final long serialVersionUID = 1L;

	public ValueEvent(Object source) {
		super(source);
	}
}
