package unnamed;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Shows the state of a subscription entry as its name, in red for deleted and erroneous entries.
 */
public class StateRenderer extends DefaultTableCellRenderer {

	private static final long serialVersionUID = 1L;

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {
		Component c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		if (!isSelected)
			c.setForeground(value == DocumentState.DELETED || value == DocumentState.ERROR ? Color.RED
					: table.getForeground());
		return c;
	}
}
