package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumnModel;

import org.jdesktop.swingx.JXTable;

/**
 * The table of {@link ItemListDialog}: one row per {@link Item} (the columns of {@link Columns}), some columns
 * locked against editing.
 */
public class ItemTable {

	/** The rows of the table: the items. */
	public static class RowModel extends AbstractTableModel {

		private static final long serialVersionUID = 1L;
		private static final Class<?>[] TYPES = { Boolean.class, Integer.class, String.class, Double.class,
				Double.class, Double.class, String.class, EditState.class };

		private final List<Item> rows = new ArrayList<>();
		private final Set<Integer> locked = new HashSet<>();

		@Override
		public int getRowCount() {
			return rows.size();
		}

		@Override
		public int getColumnCount() {
			return Columns.values().length;
		}

		@Override
		public String getColumnName(int column) {
			return Strings2.get("itemList.column." + Columns.values()[column].name());
		}

		@Override
		public Class<?> getColumnClass(int column) {
			return TYPES[column];
		}

		@Override
		public boolean isCellEditable(int row, int column) {
			return !locked.contains(column) && rows.get(row).isEditable();
		}

		@Override
		public Object getValueAt(int row, int column) {
			Item item = rows.get(row);
			switch (Columns.values()[column]) {
			case activeColumn:
				return item.isEnabled();
			case idColumn:
				return item.getId();
			case nameColumn:
				return item.getName();
			case XColumn:
				return item.getX();
			case YColumn:
				return item.getY();
			case ZColumn:
				return item.getZ();
			case commentColumn:
				return item.getComment();
			default:
				return item.isEditable() ? EditState.ENABLED : EditState.READ_ONLY;
			}
		}

		@Override
		public void setValueAt(Object value, int row, int column) {
			Item item = rows.get(row);
			switch (Columns.values()[column]) {
			case activeColumn:
				item.setEnabled(Boolean.TRUE.equals(value));
				break;
			case nameColumn:
				item.setName(value == null ? "" : value.toString());
				break;
			case XColumn:
				item.setX(value == null ? 0 : ((Number) value).doubleValue());
				break;
			case YColumn:
				item.setY(value == null ? 0 : ((Number) value).doubleValue());
				break;
			case ZColumn:
				item.setZ(value == null ? 0 : ((Number) value).doubleValue());
				break;
			case commentColumn:
				item.setComment(value == null ? "" : value.toString());
				break;
			default:
				return;
			}
			fireTableCellUpdated(row, column);
		}

		/** The item of a model row, or null outside the rows. */
		public Item itemAt(int row) {
			return row >= 0 && row < rows.size() ? rows.get(row) : null;
		}

		public void removeRow(int row) {
			if (row >= 0 && row < rows.size()) {
				rows.remove(row);
				fireTableRowsDeleted(row, row);
			}
		}

		void addRow(Item item) {
			rows.add(item);
			fireTableRowsInserted(rows.size() - 1, rows.size() - 1);
		}
	}

	private final RowModel model = new RowModel();
	private final JXTable table = new JXTable(model);

	public JXTable getTable() {
		return table;
	}

	public RowModel getModel() {
		return model;
	}

	/** The rows, to look an item up by its model row. */
	public RowModel getItemLookup() {
		return model;
	}

	/** Adds a row for the item; a new item gets the next free id. */
	public void addItem(Item item) {
		if (item.getId() == 0) {
			int max = 0;
			for (Item row : model.rows)
				max = Math.max(max, row.getId());
			item.setId(max + 1);
		}
		model.addRow(item);
	}

	/** Locks a column against editing. */
	public void lockColumn(int column) {
		model.locked.add(column);
	}

	/** The items of the rows, in model order. */
	public List<Item> getRows() {
		return new ArrayList<>(model.rows);
	}

	/** The widths of the columns (model order), to be kept with the project. */
	public int[] getTableData() {
		TableColumnModel columns = table.getColumnModel();
		int[] widths = new int[model.getColumnCount()];
		for (int i = 0; i < widths.length; i++)
			widths[i] = columns.getColumn(table.convertColumnIndexToView(i)).getPreferredWidth();
		return widths;
	}

	/** Applies widths kept by {@link #getTableData()}; none: the table keeps its own. */
	public void applySettings(int[] widths) {
		if (widths == null || widths.length != model.getColumnCount())
			return;
		TableColumnModel columns = table.getColumnModel();
		for (int i = 0; i < widths.length; i++)
			columns.getColumn(table.convertColumnIndexToView(i)).setPreferredWidth(widths[i]);
	}

	public void refresh() {
		model.fireTableDataChanged();
	}
}
