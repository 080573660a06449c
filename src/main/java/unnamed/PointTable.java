package unnamed;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableModel;

/**
 * The table of the points of a point frame: one row selected at a time.
 */
public class PointTable extends JTable {

	private static final long serialVersionUID = 1L;

	private final PointTableFrame owner;

	public PointTable(PointTableFrame owner, TableModel model) {
		super(model);
		this.owner = owner;
		setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	}

	public PointTableFrame getOwner() {
		return owner;
	}
}
