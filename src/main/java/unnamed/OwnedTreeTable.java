package unnamed;

import java.awt.Cursor;

import org.jdesktop.swingx.JXTreeTable;
import org.jdesktop.swingx.treetable.TreeTableModel;

class OwnedTreeTable extends JXTreeTable {

	OwnedTreeTable(TreeDialog dialog, TreeTableModel treeModel) {
		super(treeModel);
		owner = dialog;
	}

	final TreeDialog owner;

	@Override
	public void setEnabled(boolean v) {
		super.setEnabled(v);
		setCursor(new Cursor(v ? 0 : 3));
	}

}
