package unnamed;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JLabel;
import javax.swing.JList;

/**
 * Renders an {@link EntryComboBox} entry {label, long label, key}: the label, with the long label as tooltip.
 */
class EntryRenderer extends DefaultListCellRenderer {

	private static final long serialVersionUID = 1L;

	@Override
	public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected,
			boolean cellHasFocus) {
		JLabel label = (JLabel) super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
		if (value instanceof String[]) {
			String[] entry = (String[]) value;
			label.setText(entry[0]);
			label.setToolTipText(entry[1]);
		}
		return label;
	}
}
