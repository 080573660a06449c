package unnamed;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Shows the file name of a subscription entry, with its whole path as the tool tip.
 */
public class FileNameRenderer extends DefaultTableCellRenderer {

	private static final long serialVersionUID = 1L;

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		Object folder = table.getModel().getValueAt(table.convertRowIndexToModel(row),
				ItemColumn.originColumn.getIndex());
		setToolTipText(folder == null ? null : folder + java.io.File.separator + value);
		return this;
	}
}
