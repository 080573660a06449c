package unnamed;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableModel;

/**
 * The table of a reservation window: one row selected at a time.
 */
class ReservationTable extends JTable {

	private static final long serialVersionUID = 1L;

	final ReservationFrame frame;

	ReservationTable(ReservationFrame frame, TableModel model) {
		super(model);
		this.frame = frame;
		setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		setFillsViewportHeight(true);
	}
}
