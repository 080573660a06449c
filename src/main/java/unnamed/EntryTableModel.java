package unnamed;

import javax.swing.table.DefaultTableModel;

/**
 * The read-only model of an entry table (the entry picker, the entry form).
 */
public class EntryTableModel extends DefaultTableModel {

	private static final long serialVersionUID = 1L;

	final Object owner;

	public EntryTableModel(Object owner, Object[][] rows, Object[] columns) {
		super(rows, columns);
		this.owner = owner;
	}

	@Override
	public boolean isCellEditable(int row, int column) {
		return false;
	}
}
