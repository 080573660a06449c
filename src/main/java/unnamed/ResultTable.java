package unnamed;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * The table of the timeline window's details frame: one row per found item with its groups and constraints; only
 * the last column (a check box: open the item) can be edited.
 */
class ResultTable extends JTable {

	private static final long serialVersionUID = 1L;

	final MainWindow2 window;

	ResultTable(MainWindow2 window, DefaultTableModel model) {
		super(model);
		this.window = window;
	}

	@Override
	public Class<?> getColumnClass(int column) {
		return column == getColumnCount() - 1 ? Boolean.class : String.class;
	}

	@Override
	public boolean isCellEditable(int row, int column) {
		return column == getColumnCount() - 1;
	}
}
