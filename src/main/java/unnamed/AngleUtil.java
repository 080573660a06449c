package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The table settings of the plate-detection window ({@link MainFrame3}), one set per table (view key): its columns,
 * whether it can be edited, its block size, its field definitions, its properties and its filter columns. They are
 * read from the rules settings ({@link ItemRules#activeSettings}): under a view's key a map with the keys
 * {@code columns} (String[] of column lines), {@code editable}, {@code stage}, {@code fields}, {@code properties}
 * and {@code visibleColumns}. Also the object tables of the window ({@link #trackGroups}), the fields of the
 * exports and the grid size.
 */
public final class AngleUtil {

	/** The columns of a table with no settings: the item's name and type. */
	private static final String[] defaultColumns = { "field=Name;label=Name", "field=type;label=Type" };

	/** The settings of the tables (the rules settings). */
	public static ConfigStore2 activeSettings = new ConfigStore2();
	/** The object tables of the window. */
	public static final List<TrackGroup> trackGroups = new ArrayList<TrackGroup>();

	/** The objects of all the window's tables. */
	static List<InspectedItem> allItems() {
		List<InspectedItem> items = new ArrayList<InspectedItem>();
		for (TrackGroup group : trackGroups)
			group.forEach(items::add);
		return items;
	}
	/** The fields written by the export of the geometry items, and of the other items. */
	public static String[] geometryFields = { "Name", "type", "width", "height" };
	public static String[] exportFields = { "Name", "type", "value" };
	/** The size of the grid (cells in x and y). */
	public static int gridSizeX = 10;
	public static int gridSizeY = 10;

	private AngleUtil() {
	}

	/** Takes the rules settings as the tables' settings. */
	public static void initialize() {
		if (ItemRules.activeSettings != null)
			activeSettings = ItemRules.activeSettings;
	}

	private static ConfigStore2 view(String viewKey) {
		Object view = activeSettings != null ? activeSettings.get(viewKey) : null;
		return view instanceof ConfigStore2 ? (ConfigStore2) view : null;
	}

	/** The column lines of the table. */
	public static String[] getColumns(String viewKey) {
		ConfigStore2 view = view(viewKey);
		Object columns = view != null ? view.get("columns") : null;
		return columns instanceof String[] ? (String[]) columns : defaultColumns;
	}

	/** Whether the table's cells can be edited (yes unless its settings say "false"). */
	public static boolean isEditable(String viewKey) {
		ConfigStore2 view = view(viewKey);
		Object editable = view != null ? view.get("editable") : null;
		return editable == null || !"false".equalsIgnoreCase(editable.toString());
	}

	/** The block size of the table (rows loaded at once). */
	public static int getStage(String viewKey) {
		ConfigStore2 view = view(viewKey);
		Object stage = view != null ? view.get("stage") : null;
		return stage != null ? Integer.parseInt(stage.toString()) : GameConfig.DEFAULT_PAGE_SIZE;
	}

	/** The field definitions of the table, null if none. */
	@SuppressWarnings("rawtypes")
	public static ArrayList getFieldDefinitions(String viewKey) {
		ConfigStore2 view = view(viewKey);
		return view != null ? (ArrayList) view.get("fields") : null;
	}

	/** The properties of the table, null if none. */
	public static ConfigStore2 getProperties(String viewKey) {
		ConfigStore2 view = view(viewKey);
		return view != null ? (ConfigStore2) view.get("properties") : null;
	}

	/** The filter columns of the table (one text), null for the window's default ones. */
	public static String getVisibleColumns(String viewKey) {
		ConfigStore2 view = view(viewKey);
		return view != null ? (String) view.get("visibleColumns") : null;
	}
}
