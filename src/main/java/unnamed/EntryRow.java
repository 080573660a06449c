package unnamed;

/**
 * One row of a main-window table: a folder, an entry of a folder or a title. Its columns read the name, the type
 * (its kind), the start (date and time) and the number.
 */
public class EntryRow implements Action2 {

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

	@Override
	public String toString() {
		return item instanceof EntryBase ? ((EntryBase) item).getName() : String.valueOf(item);
	}
}
