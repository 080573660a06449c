package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of scene items in a local frame: a flat rectangle of the given width and height in the frame's plane,
 * with member items.
 */
public class GroupNode extends Constraint2 {

	protected Axes frame = new Axes();
	protected double width;
	protected double height;
	protected final List<Constraint2> members = new ArrayList<>();
	protected boolean readOnly;

	public GroupNode() {
	}

	public GroupNode(Session session, Context context) {
		super(session, context);
	}

	/** Places the group: its frame and the size of its rectangle. */
	public void setFrame(Axes frame, double width, double height) {
		this.frame = frame;
		this.width = width;
		this.height = height;
		anchor = new gfx.Point32(frame.getOrigin());
		dirty = true;
	}

	/** The member items; with {@code deep}, the members of member groups too. */
	public List<Constraint2> getMembers(boolean deep) {
		List<Constraint2> all = new ArrayList<>(members);
		if (deep) {
			for (Constraint2 m : members) {
				if (m instanceof GroupNode) {
					all.addAll(((GroupNode) m).getMembers(true));
				}
			}
		}
		return all;
	}

	public boolean isReadOnly() {
		return readOnly || locked;
	}
}
