package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

import org.jdesktop.swingx.JXTreeTable;
import org.jdesktop.swingx.treetable.DefaultTreeTableModel;
import org.jdesktop.swingx.treetable.TreeTableNode;

/**
 * The model of a tree table: the rows of a {@link DataSet}, with the columns given by column definition lines
 * (see {@link ConfigParser}: the field a column shows and its label; a plain line is the field itself), and the
 * filter of the quick search, which keeps the rows that match and the rows above them.
 */
public class DataTreeModel extends DefaultTreeTableModel {

	private DataSet dataSet;
	private final String[] columnNames;
	private final String[] labels;
	private final List<String> idFields;
	private CompositeFilter filter;

	public DataTreeModel(DataSet data, String[] columns) {
		this(data, Arrays.asList(columns), null);
	}

	public DataTreeModel(DataSet data, List<String> columns, List<String> idFields) {
		int n = columns.size();
		this.columnNames = new String[n];
		this.labels = new String[n];
		for (int i = 0; i < n; i++) {
			String[] line = { columns.get(i) };
			String[] fields = ConfigParser.collectValueArray(line);
			String[] localized = ConfigParser.collectLocalizedArray(line);
			columnNames[i] = fields.length > 0 ? fields[0] : columns.get(i).trim();
			labels[i] = localized.length > 0 ? localized[0] : columnNames[i];
		}
		this.idFields = idFields == null ? new ArrayList<>() : new ArrayList<>(idFields);
		setColumnIdentifiers(Arrays.asList(labels));
		this.dataSet = data;
		this.root = build(data, null);
	}

	/** The fields the columns show. */
	public String[] getColumnNames() {
		return columnNames;
	}

	/** The column headers. */
	public String[] getLabels() {
		return labels;
	}

	public DataSet getDataSet() {
		return dataSet;
	}

	public void setDataSet(DataSet data) {
		this.dataSet = data;
	}

	public boolean isFiltered() {
		return filter != null;
	}

	public CompositeFilter getFilter() {
		return filter;
	}

	/**
	 * Rebuilds the rows from the data set, keeping those that pass the filter (all when it is null), and shows
	 * them in the table (opened when {@code expand}).
	 */
	public void apply(CompositeFilter filter, JXTreeTable table, boolean expand, boolean notify) {
		apply(filter, table, expand, notify, null);
	}

	/** As {@link #apply(CompositeFilter, TreeTableBase, boolean, boolean)}, then runs the callback. */
	public void apply(CompositeFilter filter, JXTreeTable table, boolean expand, boolean notify, Runnable callback) {
		this.filter = filter;
		DataNode top = build(dataSet, filter);
		if (notify) {
			setRoot(top);
		} else {
			this.root = top;
		}
		if (table != null && expand) {
			expand(table, top);
		}
		if (callback != null) {
			SwingUtilities.invokeLater(callback);
		}
	}

	/** Drops the filter and shows all rows again. */
	public void showRoot(JXTreeTable table, boolean expand) {
		apply(null, table, expand, true, null);
	}

	private void expand(JXTreeTable table, DataNode top) {
		if (top == null) {
			return;
		}
		if (filter != null) {
			table.expandAll();
			return;
		}
		table.expandPath(new TreePath(getPathToRoot(top)));
		expandMarked(table, top, dataSet);
	}

	private void expandMarked(JXTreeTable table, DataNode node, DataSet set) {
		if (set == null) {
			return;
		}
		if (set.isExpanded()) {
			table.expandPath(new TreePath(getPathToRoot(node)));
		}
		for (int i = 0; i < node.getChildCount(); i++) {
			DataNode child = (DataNode) node.getChildAt(i);
			NodeData data = child.getNodeData();
			expandMarked(table, child, data == null ? null : set.find(data.getAction()));
		}
	}

	private DataNode build(DataSet set, CompositeFilter filter) {
		if (set == null) {
			return new DataNode(null, columnNames);
		}
		DataNode node = new DataNode(set.getData(), columnNames);
		for (DataSet child : set.getChildren()) {
			DataNode childNode = build(child, filter);
			if (filter == null || childNode.getChildCount() > 0 || matches(filter, child.getData())) {
				node.add(childNode);
			}
		}
		return node;
	}

	private static boolean matches(CompositeFilter filter, NodeData data) {
		return data != null && data.getAction() != null && filter.matches(data.getAction());
	}

	/**
	 * The row of the given action item (the same object, or one with the same values in the id fields), below
	 * {@code start} (the top row when null), or null.
	 */
	public DataNode findNode(Object action, TreeTableNode start) {
		return find((TreeTableNode) (start == null ? getRoot() : start), n -> n.getAction() == action || sameId(n.getAction(), action));
	}

	private boolean sameId(Object a, Object b) {
		if (idFields.isEmpty() || a == null || b == null) {
			return false;
		}
		for (String field : idFields) {
			Object v = Pool.lookup(field, a);
			if (v == null || !v.equals(Pool.lookup(field, b))) {
				return false;
			}
		}
		return true;
	}

	/** The row whose action item has {@code value} under {@code field}, below {@code start}, or null. */
	public DataNode findNode(String field, Object value, TreeTableNode start) {
		return find((TreeTableNode) (start == null ? getRoot() : start),
				n -> n.getAction() != null && Objects.equals(Pool.lookup(field, n.getAction()), value));
	}

	private DataNode find(TreeTableNode node, java.util.function.Predicate<NodeData> test) {
		if (node instanceof DataNode) {
			NodeData data = ((DataNode) node).getNodeData();
			if (data != null && test.test(data)) {
				return (DataNode) node;
			}
		}
		for (int i = 0; node != null && i < node.getChildCount(); i++) {
			DataNode found = find(node.getChildAt(i), test);
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}
