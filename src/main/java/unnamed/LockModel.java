package unnamed;

import javax.swing.table.AbstractTableModel;

/**
 * Whether the controller's settings are locked ({@link AppController#readOnly}), as a one-row table.
 */
@SuppressWarnings("serial")
public class LockModel extends AbstractTableModel {

	/** Locks or unlocks the settings. */
	public void setLocked(boolean locked) {
		AppController.readOnly = locked;
		fireTableDataChanged();
	}

	public boolean isLocked() {
		return AppController.readOnly;
	}

	@Override
	public int getRowCount() {
		return 1;
	}

	@Override
	public int getColumnCount() {
		return 1;
	}

	@Override
	public String getColumnName(int column) {
		return "Locked";
	}

	@Override
	public Object getValueAt(int row, int column) {
		return isLocked();
	}
}
