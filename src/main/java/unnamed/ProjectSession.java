package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The open project of a window: its tree of project nodes ({@link ProjectNode2}), the listeners of its nodes (the
 * node tree tables attach here), and the document panel that edits it.
 */
public class ProjectSession {

	private final ProjectNode2 root;
	private final DocumentPanel document;
	private final CopyOnWriteArrayList<NodeListener> listeners = new CopyOnWriteArrayList<>();

	public ProjectSession(ProjectNode2 root, DocumentPanel document) {
		this.root = root;
		this.document = document;
	}

	/** The listeners of the project's nodes. */
	public NodeListener[] getNodeListeners() {
		return listeners.toArray(new NodeListener[0]);
	}

	/** Adds a listener of the project's nodes (a node tree table). */
	public void attach(NodeListener listener) {
		if (listener != null) {
			listeners.addIfAbsent(listener);
		}
	}

	/** The rows of the project's node tree, numbered. */
	public DataSet getDataSet() {
		return root == null ? new DataSet() : root.collectData(true);
	}

	/** The node with the given id (its place in {@link #getDataSet()}), or null. */
	public ProjectNode2 getNode(long id) {
		return root == null ? null : find(root.collectData(true), id);
	}

	private static ProjectNode2 find(DataSet set, long id) {
		if (set.getId() == id && set.getData() != null && set.getData().getAction() instanceof ProjectNode2) {
			return (ProjectNode2) set.getData().getAction();
		}
		for (DataSet child : set.getChildren()) {
			ProjectNode2 found = find(child, id);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** The panel that edits the project's document. */
	public DocumentPanel getDocument() {
		return document;
	}
}
