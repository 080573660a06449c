package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * An entry of a window's item cache: the scene item (constraint) it stands for.
 */
public class CacheEntry implements ItemCollector {

	private final Constraint2 constraint;
	/** The groups (playlists) the entry is in. */
	private final List<Group2> groups = new ArrayList<>();
	private boolean dirty;

	public CacheEntry(Constraint2 constraint) {
		this.constraint = constraint;
	}

	public Constraint2 getConstraint() {
		return constraint;
	}

	/** Puts the entry in a group ({@code dirty}: marks the entry changed). */
	public void addToGroup(Group2 group, boolean dirty) {
		if (!groups.contains(group)) {
			groups.add(group);
		}
		this.dirty |= dirty;
	}

	/** Takes the entry out of a group ({@code dirty}: marks the entry changed). */
	public void removeFromGroup(Group2 group, boolean dirty) {
		groups.remove(group);
		this.dirty |= dirty;
	}

	public List<Group2> getGroups() {
		return groups;
	}

	@Override
	public String toString() {
		return constraint.getLabel();
	}

	/** The popup entries of the entry's row: those of the scene item it stands for (none for a plain item). */
	@Override
	public Collection<MenuEntry> collect(DockableDrag drag) {
		return constraint instanceof ItemCollector ? ((ItemCollector) constraint).collect(drag) : new ArrayList<>();
	}
}
