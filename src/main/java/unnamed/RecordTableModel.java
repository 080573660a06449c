package unnamed;

import javax.swing.table.DefaultTableModel;

/**
 * The read-only model of the point table of the route window; cells are changed through the editor's own actions.
 */
public class RecordTableModel extends DefaultTableModel {

	private static final long serialVersionUID = 1L;

	final RouteWindow owner;

	public RecordTableModel(RouteWindow owner, Object[][] rows, Object[] columns) {
		super(rows, columns);
		this.owner = owner;
	}

	@Override
	public boolean isCellEditable(int row, int column) {
		return false;
	}
}
