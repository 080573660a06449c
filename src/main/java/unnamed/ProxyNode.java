package unnamed;

/**
 * A node standing in a tree for another node: its row is that node's row, without the node's children.
 */
public class ProxyNode extends Node2 {

	/** The node this one is placed under (null: a top row). */
	private final Node2 parent;
	/** The node shown. */
	private final Node2 node;

	public ProxyNode(Node2 parent, Node2 node) {
		this.parent = parent;
		this.node = node;
	}

	/** The row of the node shown. */
	@Override
	public DataSet buildTree(boolean expand) {
		DataSet set = new DataSet();
		set.add(new NodeData(node instanceof Action2 ? (Action2) node : null));
		if (expand) {
			set.expandAll();
		}
		return set;
	}
}
