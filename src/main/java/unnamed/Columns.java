package unnamed;

/**
 * The columns of the item list of {@link ItemListDialog}, in their model order.
 */
public enum Columns {
	activeColumn, idColumn, nameColumn, XColumn, YColumn, ZColumn, commentColumn, editModeColumn;

	public int getIndex() {
		return ordinal();
	}
}
