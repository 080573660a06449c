package unnamed;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.tree.TreeCellRenderer;

/**
 * The renderer of a tree table's hierarchical column: the text of the row's value in the renderer's column, followed
 * by the icons of the row's values in the icon columns (one icon table per column: value to icon).
 */
public class ColumnRenderer2 extends JPanel implements TreeCellRenderer {

	protected final TreeTableBase table;

	/** Column name to its icons (value to {@link ImageIcon}). */
	protected final ConfigStore2 configs;

	/** The columns whose values are shown as icons. */
	protected final List<String> names;

	/** The column whose value is the row's text. */
	protected final String column;

	/** The widest the view may be. */
	protected final int width;

	protected Font baseFont;

	protected Border border = new EmptyBorder(1, 2, 1, 2);

	public ColumnRenderer2(TreeTableBase table, ConfigStore2 configs, List<String> names, String column, int width) {
		super(new BorderLayout());
		this.table = table;
		this.configs = configs;
		this.names = names;
		this.column = column;
		this.width = width;
		setOpaque(false);
		baseFont = table != null ? table.getFont() : getFont();
	}

	@Override
	public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded,
			boolean leaf, int row, boolean hasFocus) {
		NodeData data = value instanceof DataNode ? ((DataNode) value).getNodeData() : null;
		if (tree != null)
			baseFont = tree.getFont();
		JComponent view = createView(data);
		view.setFont(baseFont);
		CellStyle style = new CellStyle(baseFont);
		applyStyle(style, data);
		applyStyle(view, style, style.font != baseFont);
		if (selected && table != null) {
			view.setOpaque(true);
			view.setBackground(table.getSelectionBackground());
			view.setForeground(table.getSelectionForeground());
		}
		Dimension size = view.getPreferredSize();
		if (size.width > width)
			view.setPreferredSize(new Dimension(width, size.height));
		return view;
	}

	/** The view of one row: its text, then its icons. */
	protected JComponent createView(NodeData data) {
		JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT, 2, 0));
		panel.setOpaque(false);
		panel.setBorder(border);
		Object text = data == null ? null : column != null ? data.getValue(column) : null;
		JLabel label = new JLabel(text != null ? text.toString() : data != null ? data.toString() : "");
		label.setFont(baseFont);
		panel.add(label);
		for (String name : names) {
			JLabel icon = new JLabel();
			loadIcon(data, icon, name);
			panel.add(icon);
		}
		return panel;
	}

	/** Lets the renderer set the row's font, colour and status (e.g. bold for unsaved documents); none by default. */
	protected void applyStyle(CellStyle style, NodeData data) {
	}

	/** Gives the view's labels the style's colour and (when it was changed) font, and the status as tooltip. */
	private static void applyStyle(JComponent view, CellStyle style, boolean font) {
		if (style.status != null)
			view.setToolTipText(style.status);
		for (Component c : view.getComponents()) {
			if (c instanceof JComponent)
				applyStyle((JComponent) c, style, font);
		}
		if (view instanceof JLabel) {
			if (font && style.font != null)
				view.setFont(style.font);
			if (style.color != null)
				view.setForeground(style.color);
		}
	}

	/** Shows on the label the icon of the row's value in the named column; hides it where there is none. */
	protected void loadIcon(NodeData data, JLabel label, String name) {
		Object value = data == null ? null : data.getValue(name);
		ConfigStore2 icons = configs == null ? null : (ConfigStore2) configs.get(name);
		Object icon = value == null || icons == null ? null : icons.get(value.toString());
		if (icon instanceof ImageIcon) {
			label.setIcon((ImageIcon) icon);
			label.setVisible(true);
		} else {
			label.setVisible(false);
		}
	}
}
