package unnamed;

import java.util.EventObject;

/**
 * A change of one node of a tree table: the node whose row changed (its value is the row's item).
 */
public class TreeEvent3 extends EventObject {

	private final DataNode node;

	public TreeEvent3(Object source, DataNode node) {
		super(source);
		this.node = node;
	}

	public DataNode getNode() {
		return node;
	}
}
