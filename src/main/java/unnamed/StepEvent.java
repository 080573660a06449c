package unnamed;

import java.util.EventObject;

/**
 * A step performed by a step panel (the source).
 */
public class StepEvent extends EventObject {

	private static final long serialVersionUID = 1L;

	public StepEvent(Object source) {
		super(source);
	}
}
