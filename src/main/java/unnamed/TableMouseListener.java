package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.table.DefaultTableModel;

/**
 * The mouse on a reservation window's table: a press selects the row under the pointer, a double click takes the
 * row out of the table.
 */
class TableMouseListener extends MouseAdapter {

	final ReservationFrame frame;

	TableMouseListener(ReservationFrame frame) {
		this.frame = frame;
	}

	@Override
	public void mousePressed(MouseEvent e) {
		int row = frame.table.rowAtPoint(e.getPoint());
		if (row >= 0)
			frame.table.setRowSelectionInterval(row, row);
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		int row = frame.table.rowAtPoint(e.getPoint());
		if (e.getClickCount() == 2 && row >= 0)
			frame.tableModel.removeRow(frame.table.convertRowIndexToModel(row));
	}
}
