package unnamed;

/** Measures the time from its creation. */
public class Stopwatch {

	private final long start = System.currentTimeMillis();

	/** The milliseconds since the creation. */
	public long elapsed() {
		return System.currentTimeMillis() - start;
	}

	/** Logs {@code label} with the time taken if more than {@code limitMillis} have passed. */
	public void reportIfOver(String label, long limitMillis) {
		long time = elapsed();
		if (time > limitMillis) {
			Log.logger.warn(label + " " + time + " ms");
		}
	}
}
