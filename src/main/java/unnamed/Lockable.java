package unnamed;

/**
 * A lock of an item: a titled link from a guest to a target over a time window.
 */
public class Lockable {

	private final String id;
	private final String title;
	private final Guest guest;
	private final Object target;
	private final long startTime;
	private final long endTime;

	public Lockable(String id, String title, Guest guest, Object target, long startTime, long endTime) {
		this.id = id;
		this.title = title;
		this.guest = guest;
		this.target = target;
		this.startTime = startTime;
		this.endTime = endTime;
	}

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public Guest getGuest() {
		return guest;
	}

	public Object getTarget() {
		return target;
	}

	public long getStartTime() {
		return startTime;
	}

	public long getEndTime() {
		return endTime;
	}
}
