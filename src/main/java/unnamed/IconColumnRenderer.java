package unnamed;

import java.awt.FlowLayout;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The "iconRenderer" column of a tree table: the icons of the row's values in the renderer's columns, one after
 * the other, without their text.
 */
public class IconColumnRenderer extends ColumnRenderer2 {

	public IconColumnRenderer(TreeTableBase table, ConfigStore2 icons, List<String> columns, String column, int width) {
		super(table, icons, columns, column, width);
	}

	@Override
	protected JComponent createView(NodeData data) {
		JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT, 2, 0));
		panel.setOpaque(false);
		for (String name : names) {
			JLabel label = new JLabel();
			loadIcon(data, label, name);
			panel.add(label);
		}
		return panel;
	}
}
