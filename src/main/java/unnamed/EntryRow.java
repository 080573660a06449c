package unnamed;

/**
 * One row of a main-window table: a folder, an entry of a folder, a point group, a group of the timeline, a scene item
 * of a group or a title. Its columns read the name, the type (its kind), the start (date and time) and the number. Its
 * popup offers the actions on its folder or guest, or the scene items of its group; a point group's row pops up the
 * group's menu in its table ({@link SimpleTreeView}).
 */
public class EntryRow implements DataNode2, ItemCollector {

	private final Object item;

	public EntryRow(Object item) {
		this.item = item;
	}

	public Object getItem() {
		return item;
	}

	@Override
	public boolean isEnabled() {
		return true;
	}

	/** The point group of the row, null when it is not one. */
	@Override
	public PointGroup getGroup() {
		return item instanceof PointGroup group ? group : null;
	}

	@Override
	public Object getAttribute(String key, String... args) {
		if (key == null)
			return null;
		String name = key.toLowerCase();
		if (!(item instanceof EntryBase))
			return name.equals("name") || name.equals("title") ? item : null;
		EntryBase entry = (EntryBase) item;
		switch (name) {
		case "name":
		case "title":
			return entry.getName();
		case "type":
			return entry instanceof Folder ? "Folder" : entry.getClass().getSimpleName();
		case "start":
			return entry.getCalendar() == null ? null : entry.getCalendar().getTime();
		case "number":
			return entry instanceof Folder ? ((Folder) entry).getNumber() : null;
		default:
			return null;
		}
	}

	/** The actions on the row's folder or guest ({@link NodeActions}) in the timeline window. */
	@Override
	public java.util.Collection<MenuEntry> collect(DockableDrag drag) {
		MainWindow2 window = MainWindow2.getInstance();
		java.util.List<MenuEntry> entries = new java.util.ArrayList<>();
		if (window != null && item instanceof Folder folder) {
			entries.add(entry("properties", () -> NodeActions.openPropertiesDialog(window, folder)));
			entries.add(entry("details", () -> NodeActions.openDetails(window, folder)));
			entries.add(entry("target", () -> NodeActions.showTargetPicker(window, folder)));
			entries.add(entry("overview", () -> NodeActions.openFolderViewer(window, folder)));
			entries.add(entry("export", () -> NodeActions.exportToFile(window, folder)));
			entries.add(entry("deleteFolder", () -> NodeActions.confirmRemoveFolder(window, folder)));
		} else if (window != null && item instanceof Guest guest) {
			entries.add(entry("edit", () -> NodeActions.openEditDialog(window, guest)));
			entries.add(entry("links", () -> NodeActions.openRenameDialog(window, guest)));
			entries.add(entry("reservations", () -> NodeActions.openSettingsDialog(window, guest)));
			entries.add(entry("records", () -> NodeActions.openInfoDialog(window, guest)));
			entries.add(entry("remove", () -> NodeActions.confirmRemoveItem(window, guest)));
			entries.add(entry("delete", () -> NodeActions.confirmDeleteItem(window, guest)));
		} else if (window != null && item instanceof Group2 group) {
			entries.add(entry("sceneItems", () -> window.getPlaylistsTable().showEntries(group, window.getController())));
		}
		return entries;
	}

	private static MenuEntry entry(String key, Runnable action) {
		return new WidthAction(new Messages("timeline.row." + key), action);
	}

	@Override
	public String toString() {
		return item instanceof EntryBase ? ((EntryBase) item).getName() : String.valueOf(item);
	}
}
