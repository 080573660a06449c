package unnamed;

import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;

import org.jdesktop.swingx.JXTreeTable;

/**
 * Keeps the data set of a tree table's rows in step with the rows the user opens and closes, so that a reload
 * opens the same rows again.
 */
public class ExpansionHandler implements TreeExpansionListener {

	@Override
	public void treeExpanded(TreeExpansionEvent event) {
		mark(event, true);
	}

	@Override
	public void treeCollapsed(TreeExpansionEvent event) {
		mark(event, false);
	}

	private static void mark(TreeExpansionEvent event, boolean expanded) {
		if (!(event.getSource() instanceof JXTreeTable) || event.getPath() == null
				|| !(event.getPath().getLastPathComponent() instanceof DataNode)
				|| !(((JXTreeTable) event.getSource()).getTreeTableModel() instanceof DataTreeModel)) {
			return;
		}
		DataSet all = ((DataTreeModel) ((JXTreeTable) event.getSource()).getTreeTableModel()).getDataSet();
		NodeData data = ((DataNode) event.getPath().getLastPathComponent()).getNodeData();
		DataSet set = all == null || data == null ? null : all.find(data.getAction());
		if (set != null) {
			set.setExpanded(expanded);
		}
	}
}
