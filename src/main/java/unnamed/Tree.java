package unnamed;

/**
 * The tree of scene nodes ({@link TreeNode2}) of a registry: its root, lookup of a node by id, and moving a node
 * under the node a {@link Globals} points at.
 */
public class Tree {

	/** The constraint key under which an item lists its child items. */
	public static final String childKey = "children";

	private final Registry registry;
	private TreeNode2 root;
	private boolean loading;

	public Tree(Registry registry) {
		this.registry = registry;
	}

	public Registry getRegistry() {
		return registry;
	}

	public TreeNode2 getRoot() {
		return root;
	}

	public void setRoot(TreeNode2 root) {
		this.root = root;
	}

	/** The rows of the tree table: under a blank root, one per item of the registry. */
	public DataSet getSnapshot() {
		DataSet set = new DataSet();
		set.add(new NodeData(null));
		for (Constraint2 item : registry.getItems()) {
			set.add(new NodeData(item));
		}
		set.finish();
		return set;
	}

	/** Marks the tree as being (re)loaded. */
	public void setLoading(boolean loading) {
		this.loading = loading;
	}

	/** The node with the given id, or null. */
	public TreeNode2 findNode(long id) {
		return root == null ? null : find(root, id);
	}

	private static TreeNode2 find(TreeNode2 node, long id) {
		if (node.getId() == id) {
			return node;
		}
		for (TreeNode2 child : node.getChildren()) {
			TreeNode2 found = find(child, id);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** Moves the node under the node the globals point at (nothing when there is none or it is the node itself). */
	public void moveNode(TreeNode2 node, Globals target) {
		TreeNode2 parent = findNode(target.getTargetNodeId());
		if (parent == null || parent == node || node.getParent() == parent) {
			return;
		}
		if (node.getParent() != null) {
			node.getParent().getChildren().remove(node);
		}
		parent.addChild(node);
	}
}
