package unnamed;

import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;

/**
 * Logs the changes of a tree table's model (at debug level).
 */
public class ModelListener implements TreeModelListener {

	@Override
	public void treeNodesChanged(TreeModelEvent e) {
		Log.logger.debug("tree nodes changed: {}", e.getTreePath());
	}

	@Override
	public void treeNodesInserted(TreeModelEvent e) {
		Log.logger.debug("tree nodes inserted: {}", e.getTreePath());
	}

	@Override
	public void treeNodesRemoved(TreeModelEvent e) {
		Log.logger.debug("tree nodes removed: {}", e.getTreePath());
	}

	@Override
	public void treeStructureChanged(TreeModelEvent e) {
		Log.logger.debug("tree structure changed: {}", e.getTreePath());
	}
}
