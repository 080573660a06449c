package unnamed;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

/**
 * Shows a unit in a list or combo box by its symbol and name, e.g. "cm (CENTIMETER)".
 */
public class EnumRenderer implements ListCellRenderer<Metric> {

	private final DefaultListCellRenderer renderer = new DefaultListCellRenderer();

	@Override
	public Component getListCellRendererComponent(JList<? extends Metric> list, Metric value, int index,
			boolean isSelected, boolean cellHasFocus) {
		String text = value == null ? "" : value.getSymbol() + " (" + value.name() + ")";
		return renderer.getListCellRendererComponent(list, text, index, isSelected, cellHasFocus);
	}
}
