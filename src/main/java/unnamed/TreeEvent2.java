package unnamed;

import java.util.EventObject;

/** A change of the tree a simple tree view shows. */
public class TreeEvent2 extends EventObject {

	public TreeEvent2(Object source) {
		super(source);
	}
}
