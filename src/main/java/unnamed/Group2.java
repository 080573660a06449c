package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A named group of folders (a row of a timeline section), in a parent group; it can be switched off.
 */
public class Group2 extends RootItem {

	private final Group2 parentGroup;
	private final List<Folder> folders = new ArrayList<>();
	/** The cached scene items in the group (a playlist). */
	private final List<CacheEntry> entries = new ArrayList<>();
	private boolean enabled = true;

	public Group2(String name, Group2 parent) {
		this.name = name;
		this.parentGroup = parent;
	}

	@Override
	public Group2 getParent() {
		return parentGroup;
	}

	public List<Folder> getFolders() {
		return folders;
	}

	public List<CacheEntry> getEntries() {
		return entries;
	}

	public void addEntry(CacheEntry entry) {
		if (!entries.contains(entry)) {
			entries.add(entry);
		}
	}

	public void removeEntry(CacheEntry entry) {
		entries.remove(entry);
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	/** Visits the group: false (stop) when one of its folders' guests shows the constraint. */
	@Override
	public boolean visit(Constraint2 constraint) {
		for (Folder folder : folders)
			for (EntryBase entry : folder.getEntries())
				if (entry instanceof Guest && ((Guest) entry).getObject() == constraint)
					return false;
		return true;
	}

	@Override
	public String toString() {
		return name;
	}
}
