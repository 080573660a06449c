package unnamed;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import org.jdesktop.swingx.JXTreeTable;

/**
 * Shows the name column of a tree table: the name, in bold for rows that hold other rows, with the name as
 * tooltip.
 */
public class CellRenderer extends DefaultTableCellRenderer {

	private final JXTreeTable table;

	public CellRenderer(JXTreeTable table) {
		this.table = table;
	}

	@Override
	public Component getTableCellRendererComponent(JTable t, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {
		super.getTableCellRendererComponent(t, value, isSelected, hasFocus, row, column);
		String text = value == null ? "" : String.valueOf(value);
		setText(text);
		setToolTipText(text.isEmpty() ? null : text);
		Object node = table.getPathForRow(row) == null ? null : table.getPathForRow(row).getLastPathComponent();
		boolean parent = node instanceof DataNode && ((DataNode) node).getChildCount() > 0;
		setFont(getFont().deriveFont(parent ? Font.BOLD : Font.PLAIN));
		return this;
	}
}
