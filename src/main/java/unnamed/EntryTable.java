package unnamed;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableModel;

/**
 * The entry table of a picker window; one row is selected at a time.
 */
public class EntryTable extends JTable {

	private static final long serialVersionUID = 1L;

	final Object owner;

	public EntryTable(Object owner, TableModel model) {
		super(model);
		this.owner = owner;
		setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		getTableHeader().setReorderingAllowed(false);
	}
}
