package unnamed;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The clock of the main window: run periodically, it moves the current time on by the tracker's step and redraws
 * its listeners. It keeps the shown time range and the folders added or changed since the last tick.
 */
public class ClockTask extends ChangeTracker implements Runnable {

	private final long periodMillis;
	private final List<Object> listeners = new ArrayList<>();
	private final Set<Folder> added = new LinkedHashSet<>();
	private final Set<Folder> changed = new LinkedHashSet<>();
	private Calendar start = Calendar.getInstance();
	private Calendar end = Calendar.getInstance();
	private final Calendar currentTime = Calendar.getInstance();
	private final Calendar displayTime = Calendar.getInstance();
	private boolean running = true;

	public ClockTask(long periodMillis) {
		this.periodMillis = periodMillis;
	}

	public long getPeriodMillis() {
		return periodMillis;
	}

	/** Adds a view (redrawn on each tick) or a runnable (run on each tick). */
	public void addListener(Object listener) {
		if (listener != null && !listeners.contains(listener))
			listeners.add(listener);
	}

	/** The time now. */
	public Calendar getNow() {
		return Calendar.getInstance();
	}

	public Calendar getStart() {
		return start;
	}

	public void setStart(Calendar start) {
		this.start = start;
	}

	public Calendar getEnd() {
		return end;
	}

	public void setEnd(Calendar end) {
		this.end = end;
	}

	public Calendar getCurrentTime() {
		return currentTime;
	}

	public void setCurrentTime(Date time) {
		currentTime.setTime(time);
	}

	public Calendar getDisplayTime() {
		return displayTime;
	}

	public void setDisplayTime(Date time) {
		displayTime.setTime(time);
	}

	/** Whether the time range may be edited: while the clock is stopped. */
	public boolean isEditable() {
		return !running;
	}

	public void setRunning(boolean running) {
		this.running = running;
	}

	public void markAdded(Folder folder) {
		added.add(folder);
	}

	public void markChanged(Folder folder) {
		changed.add(folder);
	}

	public Set<Folder> getAdded() {
		return added;
	}

	public Set<Folder> getChanged() {
		return changed;
	}

	/** One tick: moves the current time on (wrapping to the start after the end) and redraws the listeners. */
	@Override
	public void run() {
		if (running) {
			currentTime.add(Calendar.MILLISECOND, (int) getStepMillis());
			if (end.after(start) && currentTime.after(end))
				currentTime.setTime(start.getTime());
			displayTime.setTime(currentTime.getTime());
		}
		for (Folder folder : added)
			folder.refreshView();
		for (Folder folder : changed)
			folder.refreshView();
		added.clear();
		changed.clear();
		for (Object listener : new ArrayList<>(listeners)) {
			if (listener instanceof Component)
				((Component) listener).repaint();
			else if (listener instanceof Runnable)
				((Runnable) listener).run();
		}
	}
}
