package unnamed;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableModel;

/**
 * The entry table of a sequence dialog: one row selected at a time.
 */
class EntryTable2 extends JTable {

	private static final long serialVersionUID = 1L;

	final SequenceEditDialog dialog;

	EntryTable2(SequenceEditDialog dialog, TableModel model) {
		super(model);
		this.dialog = dialog;
		setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	}
}
