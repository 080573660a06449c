package unnamed;

import java.awt.Component;
import java.awt.Dimension;
import java.util.List;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Renders the tree column of a node table: the node's value of the first column (its name) with its image scaled
 * to the row height, in a cell of the given width.
 */
@SuppressWarnings("serial")
public class ColumnRenderer extends DefaultTreeCellRenderer {

	private final List<String> columns;
	private final int width;
	private final int rowHeight;

	/**
	 * @param columns the node values shown (the first is)
	 * @param name    the name of the renderer
	 * @param width   the cell width
	 * @param rowHeight the row (and image) height
	 */
	public ColumnRenderer(List<String> columns, String name, int width, int rowHeight) {
		this.columns = columns;
		this.width = width;
		this.rowHeight = rowHeight;
		setName(name);
	}

	@Override
	public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded,
			boolean leaf, int row, boolean hasFocus) {
		super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);
		Action2 action = value instanceof DataNode && ((DataNode) value).getNodeData() != null
				? ((DataNode) value).getNodeData().getAction() : null;
		if (action != null) {
			Object text = columns.isEmpty() ? null : action.getAttribute(columns.get(0));
			setText(text == null ? "" : text.toString());
			if (action instanceof ProjectNode2) {
				setIcon(((ProjectNode2) action).getScaledIcon(rowHeight));
			}
		}
		setPreferredSize(new Dimension(width, rowHeight));
		return this;
	}
}
