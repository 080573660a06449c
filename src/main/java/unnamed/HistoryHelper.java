package unnamed;

/**
 * Follows the runs of a tool under its key: a run starts ({@link #start}) and finishes ({@link #finish}); the runs are
 * logged with their length.
 */
public class HistoryHelper {

	private final Object owner;
	private final String key;
	private long started = -1;

	public HistoryHelper(Object owner, String key) {
		this.owner = owner;
		this.key = key;
	}

	public void start() {
		started = System.currentTimeMillis();
		Log.logger.debug(key + " started (" + owner.getClass().getSimpleName() + ")");
	}

	public void finish() {
		if (started < 0)
			return;
		Log.logger.debug(key + " finished after " + (System.currentTimeMillis() - started) + " ms");
		started = -1;
	}
}
