package unnamed;

/**
 * A reservation of an item: a note with a start and an end time, active or not.
 */
public class Reservation {

	private final String id;
	private final String note;
	private final long created;
	private final boolean value;
	private final long start;
	private final long end;

	public Reservation(String id, String note, long created, boolean value, long start, long end) {
		this.id = id;
		this.note = note;
		this.created = created;
		this.value = value;
		this.start = start;
		this.end = end;
	}

	public String getId() {
		return id;
	}

	public String getNote() {
		return note;
	}

	public long getCreated() {
		return created;
	}

	/** Whether the reservation is active. */
	public boolean getValue() {
		return value;
	}

	public long getStart() {
		return start;
	}

	public long getEnd() {
		return end;
	}
}
