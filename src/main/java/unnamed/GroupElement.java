package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * An element of a group: its parts.
 */
public class GroupElement {

	public List<ElementPart> parts = new ArrayList<>();

	/** A copy with copies of the parts. */
	public GroupElement copy() {
		GroupElement c = new GroupElement();
		if (parts == null) {
			c.parts = null;
		} else {
			for (ElementPart p : parts) {
				c.parts.add(p.copy());
			}
		}
		return c;
	}
}
