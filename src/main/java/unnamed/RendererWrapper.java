package unnamed;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Shows a cell as the icon its value maps to (the value as text when it maps to none).
 */
public class RendererWrapper extends DefaultTableCellRenderer {

	private final ConfigStore2 icons;

	public RendererWrapper(ConfigStore2 icons) {
		this.icons = icons;
		setHorizontalAlignment(CENTER);
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		Object icon = value == null ? null : icons.get(String.valueOf(value));
		setIcon(icon instanceof Icon ? (Icon) icon : null);
		setText(icon instanceof Icon ? "" : (value == null ? "" : String.valueOf(value)));
		setToolTipText(value == null ? null : String.valueOf(value));
		return this;
	}
}
