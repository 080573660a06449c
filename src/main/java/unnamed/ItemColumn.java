package unnamed;

/**
 * A column of the subscription table: its index in the table model and its heading.
 */
public final class ItemColumn {

	public static final ItemColumn selectionColumn = new ItemColumn(0, "");
	public static final ItemColumn stateColumn = new ItemColumn(1, "State");
	public static final ItemColumn nameColumn = new ItemColumn(2, "Name");
	public static final ItemColumn fileNameColumn = new ItemColumn(3, "File");
	public static final ItemColumn originColumn = new ItemColumn(4, "Folder");
	public static final ItemColumn dateColumn = new ItemColumn(5, "Date");
	public static final ItemColumn idColumn = new ItemColumn(6, "Id");
	public static final ItemColumn chargeColumn = new ItemColumn(7, "Charge");
	public static final ItemColumn projectNameColumn = new ItemColumn(8, "Project");
	public static final ItemColumn projectIdColumn = new ItemColumn(9, "Project id");
	public static final ItemColumn originUserColumn = new ItemColumn(10, "Owner");
	public static final ItemColumn importedIdColumn = new ItemColumn(11, "Imported id");
	public static final ItemColumn filteredColumn = new ItemColumn(12, "Filtered");
	public static final ItemColumn ignoredColumn = new ItemColumn(13, "Ignored");

	/** The columns in model order. */
	static final ItemColumn[] ALL = { selectionColumn, stateColumn, nameColumn, fileNameColumn, originColumn,
			dateColumn, idColumn, chargeColumn, projectNameColumn, projectIdColumn, originUserColumn,
			importedIdColumn, filteredColumn, ignoredColumn };

	private final int index;
	private final String title;

	private ItemColumn(int index, String title) {
		this.index = index;
		this.title = title;
	}

	public int getIndex() {
		return index;
	}

	public String getTitle() {
		return title;
	}

	public int index() {
		return index;
	}
}
