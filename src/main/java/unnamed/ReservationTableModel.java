package unnamed;

import javax.swing.table.DefaultTableModel;

/**
 * The rows of a reservation window's table (reservations, records or locks of a guest); they are shown, not edited.
 */
class ReservationTableModel extends DefaultTableModel {

	private static final long serialVersionUID = 1L;

	final ReservationFrame frame;

	ReservationTableModel(ReservationFrame frame, Object[][] rows, Object[] columnNames) {
		super(rows, columnNames);
		this.frame = frame;
	}

	@Override
	public boolean isCellEditable(int row, int column) {
		return false;
	}
}
