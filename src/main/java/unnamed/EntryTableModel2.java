package unnamed;

import javax.swing.table.DefaultTableModel;

/**
 * The rows of a sequence dialog's entry table (number, name, anchor, position, zoom, pitch, yaw, roll); shown, not
 * edited.
 */
class EntryTableModel2 extends DefaultTableModel {

	private static final long serialVersionUID = 1L;

	final SequenceEditDialog dialog;

	EntryTableModel2(SequenceEditDialog dialog, Object[][] rows, Object[] columnNames) {
		super(rows, columnNames);
		this.dialog = dialog;
	}

	@Override
	public boolean isCellEditable(int row, int column) {
		return false;
	}
}
