package unnamed;

import org.jdesktop.swingx.treetable.AbstractTreeTableModel;

/**
 * The model of a check-box tree dialog ({@link TreeDialog}): the {@link CheckNode}s below a root, with their name and
 * whether they are checked; the check of an editable node can be changed.
 */
class TreeRoot extends AbstractTreeTableModel {

	TreeRoot(CheckNode root) {
		super(root);
	}

	@Override
	public CheckNode getRoot() {
		return (CheckNode) super.getRoot();
	}

	@Override
	public int getColumnCount() {
		return 2;
	}

	@Override
	public String getColumnName(int column) {
		return column == 0 ? "Name" : "";
	}

	@Override
	public Class<?> getColumnClass(int column) {
		return column == 1 ? Boolean.class : String.class;
	}

	@Override
	public Object getValueAt(Object node, int column) {
		CheckNode check = (CheckNode) node;
		return column == 0 ? check.toString() : check.isChecked();
	}

	@Override
	public boolean isCellEditable(Object node, int column) {
		return column == 1 && ((CheckNode) node).isEditable();
	}

	@Override
	public void setValueAt(Object value, Object node, int column) {
		if (column == 1)
			((CheckNode) node).setChecked(Boolean.TRUE.equals(value));
	}

	@Override
	public Object getChild(Object parent, int index) {
		return ((CheckNode) parent).getChildren().get(index);
	}

	@Override
	public int getChildCount(Object parent) {
		return ((CheckNode) parent).getChildren().size();
	}

	@Override
	public int getIndexOfChild(Object parent, Object child) {
		return ((CheckNode) parent).getChildren().indexOf(child);
	}
}
