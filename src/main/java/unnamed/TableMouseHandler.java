package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import javax.swing.JTable;

/**
 * Selects the row under the mouse of a table when it is pressed (so that a right click acts on that row) and hands the
 * press on to the owner when the owner listens to the mouse.
 */
public class TableMouseHandler extends MouseAdapter {

	final Object owner;

	public TableMouseHandler(Object owner) {
		this.owner = owner;
	}

	@Override
	public void mousePressed(MouseEvent e) {
		if (e.getSource() instanceof JTable) {
			JTable table = (JTable) e.getSource();
			int row = table.rowAtPoint(e.getPoint());
			if (row >= 0)
				table.setRowSelectionInterval(row, row);
		}
		if (owner instanceof java.awt.event.MouseListener && owner != this)
			((java.awt.event.MouseListener) owner).mousePressed(e);
	}
}
