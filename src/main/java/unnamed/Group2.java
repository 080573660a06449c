package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A named group of folders (a section of the overview), in a parent group; it can be switched off.
 */
public class Group2 {

	private final String name;
	private final Group2 parent;
	private final List<Folder> folders = new ArrayList<>();
	private boolean enabled = true;

	public Group2(String name, Group2 parent) {
		this.name = name;
		this.parent = parent;
	}

	public String getName() {
		return name;
	}

	public Group2 getParent() {
		return parent;
	}

	public List<Folder> getFolders() {
		return folders;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	@Override
	public String toString() {
		return name;
	}
}
