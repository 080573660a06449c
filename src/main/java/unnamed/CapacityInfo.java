package unnamed;

/**
 * A node of a progress model that has its own tracker: a range of the whole job's progress (in percent), counted
 * in steps by its tracker.
 */
public class CapacityInfo {
	private final float start;
	private final float end;
	private final ProgressTracker tracker;

	/** The range from {@code start} to {@code end} percent, done in one step. */
	public CapacityInfo(float start, float end) {
		this(start, end, 1);
	}

	/** The range from {@code start} to {@code end} percent, done in {@code steps} steps. */
	public CapacityInfo(float start, float end, int steps) {
		this.start = start;
		this.end = end;
		this.tracker = new CapacityCounter(steps) {
			@Override
			public CapacityInfo getNode() {
				return CapacityInfo.this;
			}
		};
	}

	public ProgressTracker getTracker() {
		return tracker;
	}
}
