package unnamed;

import javax.swing.table.AbstractTableModel;

/**
 * Debug data of a session as a table of names and values: the session's kind, its loaded files and the memory in use.
 */
@SuppressWarnings("serial")
public class DebugModel extends AbstractTableModel {

	private static final String[] NAMES = { "Session", "Files", "Editing", "Memory used (MB)" };

	private final Session session;

	public DebugModel(Session session) {
		this.session = session;
	}

	/** Reads the values again. */
	public void refresh() {
		fireTableDataChanged();
	}

	@Override
	public int getRowCount() {
		return NAMES.length;
	}

	@Override
	public int getColumnCount() {
		return 2;
	}

	@Override
	public String getColumnName(int column) {
		return column == 0 ? "Name" : "Value";
	}

	@Override
	public Object getValueAt(int row, int column) {
		if (column == 0) {
			return NAMES[row];
		}
		switch (row) {
		case 0:
			return session == null ? null : session.getClass().getSimpleName();
		case 1:
			return session == null ? 0 : session.getFileModel().getRowCount();
		case 2:
			return session != null && session.isEditing();
		default:
			Runtime runtime = Runtime.getRuntime();
			return (runtime.totalMemory() - runtime.freeMemory()) / (1024 * 1024);
		}
	}
}
