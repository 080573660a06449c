package unnamed;

import java.util.Date;
import java.util.List;

import javax.swing.table.AbstractTableModel;

/**
 * The rows of the subscription table: one per entry of the list it is given, with the columns of {@link ItemColumn};
 * the selection column can be edited.
 */
public class ItemTableModel extends AbstractTableModel {

	private static final long serialVersionUID = 1L;

	private final List<Document2> items;

	public ItemTableModel(List<Document2> items) {
		this.items = items;
	}

	@Override
	public int getRowCount() {
		return items.size();
	}

	@Override
	public int getColumnCount() {
		return ItemColumn.ALL.length;
	}

	@Override
	public String getColumnName(int column) {
		return ItemColumn.ALL[column].getTitle();
	}

	@Override
	public Class<?> getColumnClass(int column) {
		if (column == ItemColumn.selectionColumn.getIndex())
			return Boolean.class;
		if (column == ItemColumn.stateColumn.getIndex())
			return DocumentState.class;
		if (column == ItemColumn.dateColumn.getIndex())
			return Date.class;
		return String.class;
	}

	@Override
	public boolean isCellEditable(int row, int column) {
		return column == ItemColumn.selectionColumn.getIndex();
	}

	@Override
	public Object getValueAt(int row, int column) {
		Document2 item = items.get(row);
		if (column == ItemColumn.selectionColumn.getIndex())
			return item.isSelected();
		if (column == ItemColumn.stateColumn.getIndex())
			return item.getState();
		if (column == ItemColumn.nameColumn.getIndex())
			return item.getName();
		if (column == ItemColumn.fileNameColumn.getIndex())
			return item.getPath() == null ? null : item.getPath().getFileName().toString();
		if (column == ItemColumn.originColumn.getIndex())
			return item.getPath() == null || item.getPath().getParent() == null ? null
					: item.getPath().getParent().toString();
		if (column == ItemColumn.dateColumn.getIndex())
			return item.getFileDate(false);
		if (column == ItemColumn.idColumn.getIndex())
			return item.getId();
		if (column == ItemColumn.projectNameColumn.getIndex())
			return item.getCamera() == null ? null : item.getCamera().getName();
		if (column == ItemColumn.originUserColumn.getIndex())
			return item.getOwner();
		if (column == ItemColumn.filteredColumn.getIndex())
			return item.isHidden();
		if (column == ItemColumn.ignoredColumn.getIndex())
			return item.isIgnored();
		return null;
	}

	@Override
	public void setValueAt(Object value, int row, int column) {
		if (column == ItemColumn.selectionColumn.getIndex()) {
			items.get(row).setSelected(Boolean.TRUE.equals(value));
			fireTableCellUpdated(row, column);
		}
	}

	/** Tells the table that all rows may have changed. */
	public void reset() {
		fireTableDataChanged();
	}
}
