package unnamed;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JLabel;
import javax.swing.JList;

/**
 * Renders a {@link FileComboBox} entry (a {@link FileRef}): its name, with its path as tooltip.
 */
class FileRenderer extends DefaultListCellRenderer {

	private static final long serialVersionUID = 1L;

	@Override
	public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected,
			boolean cellHasFocus) {
		JLabel label = (JLabel) super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
		if (value instanceof FileRef) {
			FileRef ref = (FileRef) value;
			label.setText(ref.getName());
			label.setToolTipText(ref.getPath() == null ? null : ref.getPath().toString());
		}
		return label;
	}
}
