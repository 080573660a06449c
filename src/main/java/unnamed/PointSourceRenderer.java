package unnamed;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

/**
 * Shows a point format of a combo box by its name.
 */
public class PointSourceRenderer extends DefaultListCellRenderer {

	private static final long serialVersionUID = 1L;

	@Override
	public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected,
			boolean cellHasFocus) {
		Object text = value instanceof PointSource ? ((PointSource) value).getName() : value;
		return super.getListCellRendererComponent(list, text, index, isSelected, cellHasFocus);
	}
}
