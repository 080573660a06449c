package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The content of a tree table: a node ({@link NodeData}) with the sets of its children. The first row added is the
 * node of the set; later rows and sets become its children.
 */
public class DataSet {

	private NodeData data;
	private final List<DataSet> children = new ArrayList<>();
	private boolean expanded;
	private int id = -1;

	public DataSet() {
	}

	private DataSet(NodeData data) {
		this.data = data;
	}

	/** The node of this set, or null while nothing was added. */
	public NodeData getData() {
		return data;
	}

	public List<DataSet> getChildren() {
		return Collections.unmodifiableList(children);
	}

	/** Whether the table shows this set's rows opened. */
	public boolean isExpanded() {
		return expanded;
	}

	public void setExpanded(boolean expanded) {
		this.expanded = expanded;
	}

	/** The number the set got from {@link #assignIds()}, or -1. */
	public int getId() {
		return id;
	}

	/** Adds a row: the node of the set if it has none yet, else a child. */
	public void add(NodeData row) {
		if (row == null) {
			return;
		}
		if (data == null) {
			data = row;
		} else {
			children.add(new DataSet(row));
		}
	}

	/** Adds a set as a child. */
	public void add(DataSet set) {
		if (set != null && set != this) {
			children.add(set);
		}
	}

	/** Adds a set with all its rows as a child. */
	public void addAll(DataSet set) {
		add(set);
	}

	/** Puts a row first among the children. */
	public void insert(NodeData row) {
		if (row != null) {
			children.add(0, new DataSet(row));
		}
	}

	/** Removes the child whose node is the given row. */
	public boolean remove(NodeData row) {
		return children.removeIf(c -> c.data == row);
	}

	/** The set whose node holds the given action, or null. */
	public DataSet find(Action2 action) {
		if (data != null && data.getAction() == action) {
			return this;
		}
		for (DataSet child : children) {
			DataSet found = child.find(action);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** The set that holds the node of the given action among its children, or null. */
	public DataSet get(Action2 action) {
		for (DataSet child : children) {
			if (child.data != null && child.data.getAction() == action) {
				return this;
			}
			DataSet found = child.get(action);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** Ends the building: drops the child sets that got no row. */
	public void finish() {
		children.removeIf(c -> c.data == null && c.children.isEmpty());
		for (DataSet child : children) {
			child.finish();
		}
	}

	/** Marks this set and all below it as opened. */
	public void expandAll() {
		expanded = true;
		for (DataSet child : children) {
			child.expandAll();
		}
	}

	/** Numbers the sets depth first, from 0 at this one. */
	public void assignIds() {
		assignIds(0);
	}

	private int assignIds(int next) {
		id = next++;
		for (DataSet child : children) {
			next = child.assignIds(next);
		}
		return next;
	}
}
