package unnamed;

import java.awt.event.KeyEvent;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.tree.TreeCellRenderer;

public class NodeTreePanel extends TreeTableBase implements NodeListener, ActionHandler {

	public NodeTreePanel(DataTreeModel treeModel, TreeCellRenderer cellRenderer, int a) {
		super(treeModel, cellRenderer, a);
	}

	public static final String names[];

	@Override
	public void onAdded(NodeEvent evt) {
	}

	@Override
	public void onChanged(NodeEvent evt) {
		if (getUpdating()) {
			return;
		}
		repaint();
	}

	@Override
	public void onRemoved(NodeEvent evt) {

	}

	@Override
	public void valueChanged(TreeSelectionEvent e) {
		selectedPath = e.getNewLeadSelectionPath();
		if (selectedPath == null) {
			selectedNode = null;
		} else {
			selectedNode = (DataNode) selectedPath.getLastPathComponent();
		}
	}

	public ProjectNode2 getSelectedNode2() {
		ProjectNode2 node2 = null;
		if (selectedNode == null)
			return node2;
		Action2 obj = selectedNode.getNodeData().getAction();
		if (obj == null)
			return node2;
		if (obj instanceof ProjectNode2) {
			ProjectNode2 pn = (ProjectNode2) obj;
			node2 = pn;
		} else
			return node2;
		return node2;
	}

	@Override
	public void keyPressed(KeyEvent e) {
		switch (e.getKeyCode()) {
		default:
			return;
		}
	}

	@Override
	public void keyReleased(KeyEvent e) {

	}

	@Override
	public void keyTyped(KeyEvent e) {

	}

	static {
		// decodes the single xor-encoded entry of names
		char[] convertedNames = "i5\u000b@\u0014\u0002Gn1\u000b\u0017\u0004ZQ{a!s3pg[\u001d'b#`jN\u000f+s#zg\\\u0015:e&z\u0012\u007f=\u001aX\u0015MG2\n1\u007f$m`A\u001bU@\u0011]Lca\u0000M\u001dZ".toCharArray();
		int xorFactor = 96;
		int[] xorMasks = { 111, 60, 14, 76, 16, 95, 73 };
		int xorPrefix = 0;
		do {
			convertedNames[xorPrefix] = (char) (convertedNames[xorPrefix] ^ xorFactor ^ xorMasks[xorPrefix % 7]);
			xorPrefix++;
		} while (xorPrefix < convertedNames.length);
		names = new String[] { new String(convertedNames).intern() };
	}

	@Override
	public void prepareSelection() {

	}

	@Override
	protected Runnable getCompletionTask() {
		return () -> {

		};
	}



	/** Passes the searches of the table's search bar on to another handler too (null: none). */
	private ActionHandler actionHandler;

	public void setActionHandler(ActionHandler handler) {
		actionHandler = handler;
	}

	@Override
	public void handleAction(ActionEvent2 actionEvent) {
		super.handleAction(actionEvent);
		if (actionHandler != null)
			actionHandler.handleAction(actionEvent);
	}

	/** Shows all rows again, keeping the selected node selected. */
	@Override
	public void handleCancel(ActionEvent2 actionEvent) {
		ProjectNode2 selected = getSelectedNode2();
		super.handleCancel(actionEvent);
		if (selected != null && getSelectedNode2() == null) {
			DataNode node = getNodeModel().findNode(selected, null);
			if (node != null)
				selectNode(node);
		}
		if (actionHandler != null)
			actionHandler.handleCancel(actionEvent);
	}
}
