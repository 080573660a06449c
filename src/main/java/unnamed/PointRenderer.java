package unnamed;

import java.awt.Component;
import java.awt.Font;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

/**
 * Shows a point format of the snap panel's selector by its name; the format that is active in its display is bold.
 */
public class PointRenderer extends DefaultListCellRenderer {

	private static final long serialVersionUID = 1L;

	@Override
	public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected,
			boolean cellHasFocus) {
		Component c = super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
		if (value instanceof PointSource point) {
			setText(point.getName());
			boolean active = point.getDisplay() != null && point.matches(point.getDisplay().getActivePoint());
			setFont(getFont().deriveFont(active ? Font.BOLD : Font.PLAIN));
		}
		return c;
	}
}
