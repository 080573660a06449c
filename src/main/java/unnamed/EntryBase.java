package unnamed;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Base of the entries of the folder tree: a folder (sequence) and its items (guests).
 */
public abstract class EntryBase {

	protected String name;
	protected EntryBase parent;
	protected final Calendar calendar = Calendar.getInstance();
	protected final List<EntryBase> items = new ArrayList<>();
	protected boolean active = true;
	protected int topPosition;
	protected final List<Runnable> views = new ArrayList<>();

	protected EntryBase() {
	}

	protected EntryBase(String name, EntryBase parent) {
		this.name = name;
		this.parent = parent;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/** The entry that holds this one (null for a root folder). */
	public EntryBase getParent() {
		return parent;
	}

	public Calendar getCalendar() {
		return calendar;
	}

	public long getStartMillis() {
		return calendar.getTimeInMillis();
	}

	public int getTopPosition() {
		return topPosition;
	}

	public void setTopPosition(int topPosition) {
		this.topPosition = topPosition;
	}

	public boolean isRoot() {
		return parent == null;
	}

	/** The entries held by this one. */
	public List<EntryBase> getItems() {
		return items;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	/** Registers a view that is redrawn by {@link #refreshView()}. */
	public void addView(Runnable view) {
		views.add(view);
	}

	public void refreshView() {
		for (Runnable view : new ArrayList<>(views))
			view.run();
	}

	@Override
	public String toString() {
		return name;
	}
}
