package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A named node of the level tree of an {@link EventHub}; it shows as one row of a tree table.
 */
public class EventNode implements Action2 {

	private final EventHub hub;
	private String name;
	private String parent;
	private final List<EventNode> children = new ArrayList<>();

	public EventNode(EventHub hub) {
		this.hub = hub;
	}

	public EventHub getHub() {
		return hub;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/** The name of the parent level, null under the root. */
	public String getParent() {
		return parent;
	}

	public void setParent(String parent) {
		this.parent = parent;
	}

	public List<EventNode> getChildren() {
		return children;
	}

	public void addChild(EventNode child) {
		children.add(child);
	}

	public boolean isNamed(String name) {
		return name != null && name.equals(this.name);
	}

	/** The node of a name below this one, made as a child of this one when there is none. */
	public EventNode findOrCreate(String name) {
		for (EventNode child : children) {
			if (child.isNamed(name))
				return child;
			EventNode found = child.find(name);
			if (found != null)
				return found;
		}
		EventNode node = new EventNode(hub);
		node.setName(name);
		node.setParent(this.name);
		addChild(node);
		return node;
	}

	private EventNode find(String name) {
		for (EventNode child : children) {
			if (child.isNamed(name))
				return child;
			EventNode found = child.find(name);
			if (found != null)
				return found;
		}
		return null;
	}

	@Override
	public boolean isEnabled() {
		return true;
	}

	@Override
	public Object dispatch(String selector, String... args) {
		return name;
	}

	/** The rows of this node and of the nodes below it. */
	public DataSet buildTree(boolean finish) {
		DataSet set = buildDataSet(false);
		for (EventNode child : children)
			set.add(child.buildTree(false));
		if (finish)
			set.finish();
		return set;
	}

	@Override
	public String toString() {
		return name;
	}
}
