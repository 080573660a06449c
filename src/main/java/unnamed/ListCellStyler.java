/*
 * Renders each combo list cell by returning the FontItem value itself, recolored with the list's
 * selection or normal colors.
 */
package unnamed;

import java.awt.Component;

import javax.swing.JList;
import javax.swing.ListCellRenderer;

class ListCellStyler implements ListCellRenderer<Object> {
	final FontFamilyComboBox owner;

	ListCellStyler(FontFamilyComboBox owner) {
		this.owner = owner;
	}

	@Override
	public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
		FontItem item = (FontItem) value;
		// A disabled item never gets selection colors, even when the list reports it selected.
		boolean highlighted = isSelected && !item.disabled;

		item.setBackground(highlighted ? list.getSelectionBackground() : list.getBackground());
		item.setForeground(highlighted ? list.getSelectionForeground() : list.getForeground());

		return item;
	}
}
