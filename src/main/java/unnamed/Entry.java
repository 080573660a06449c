package unnamed;

import java.util.Calendar;

/**
 * A timed entry: a text with a start and an end time, owned by a guest.
 */
public class Entry extends EntryBase {

	private String text;
	private final Calendar startTime = Calendar.getInstance();
	private final Calendar endTime = Calendar.getInstance();
	private Guest owner;

	public Entry() {
	}

	protected Entry(String name, EntryBase parent) {
		super(name, parent);
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public Calendar getStartTime() {
		return startTime;
	}

	public Calendar getEndTime() {
		return endTime;
	}

	public Guest getOwner() {
		return owner;
	}

	public void setOwner(Guest owner) {
		this.owner = owner;
	}
}
