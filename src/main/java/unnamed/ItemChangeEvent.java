package unnamed;

import java.util.EventObject;

/**
 * An item of the model was inserted, removed or changed ({@link SelectionListener}).
 */
public class ItemChangeEvent extends EventObject {

	private static final long serialVersionUID = 1L;

	public ItemChangeEvent(Object source) {
		super(source);
	}
}
