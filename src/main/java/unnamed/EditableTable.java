package unnamed;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableModel;

/**
 * The point table of the path editor (cells are edited through its mouse listener). One row is selected at a time.
 */
public class EditableTable extends JTable {

	private static final long serialVersionUID = 1L;

	final PathEditorFrame owner;

	public EditableTable(PathEditorFrame owner, TableModel model) {
		super(model);
		this.owner = owner;
		setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		getTableHeader().setReorderingAllowed(false);
	}
}
