package unnamed;

import javax.swing.table.DefaultTableModel;

/**
 * The rows of the points of a point frame's group: read-only, one row per measured point.
 */
public class PointTableModel extends DefaultTableModel {

	private static final long serialVersionUID = 1L;

	private final PointTableFrame owner;

	public PointTableModel(PointTableFrame owner, Object[][] data, Object[] columnNames) {
		super(data, columnNames);
		this.owner = owner;
	}

	public PointTableFrame getOwner() {
		return owner;
	}

	@Override
	public boolean isCellEditable(int row, int column) {
		return false;
	}
}
