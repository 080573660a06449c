package unnamed;

import org.jdesktop.swingx.treetable.AbstractMutableTreeTableNode;

/**
 * One row of a tree table: its {@link NodeData} and the names of the table's columns, whose values the row reads
 * from its data.
 */
public class DataNode extends AbstractMutableTreeTableNode {

	private final String[] columns;

	public DataNode(NodeData data, String[] columns) {
		super(data, true);
		this.columns = columns;
	}

	public NodeData getNodeData() {
		return (NodeData) getUserObject();
	}

	/** The item of the node's row (null for an empty row). */
	public Action2 getValue() {
		NodeData data = getNodeData();
		return data != null ? data.getAction() : null;
	}

	@Override
	public int getColumnCount() {
		return columns == null ? 0 : columns.length;
	}

	@Override
	public Object getValueAt(int column) {
		NodeData data = getNodeData();
		if (data == null || columns == null || column < 0 || column >= columns.length) {
			return null;
		}
		return data.getValue(columns[column]);
	}

	@Override
	public String toString() {
		return String.valueOf(getUserObject());
	}
}
