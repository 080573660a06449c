package unnamed;

/**
 * Progress of an octree conversion: the fraction read and the fraction written, and the last source finished.
 */
public class ProgressTracker2 {

	private volatile float read;
	private volatile float written;
	private volatile long lastSource = -1;

	public ProgressTracker2() {
	}

	public void accept(float read, float written) {
		this.read = read;
		this.written = written;
	}

	/** Notes that the source with this id was read to its end. */
	public void b(long sourceId) {
		lastSource = sourceId;
	}

	public float getRead() {
		return read;
	}

	public float getWritten() {
		return written;
	}

	public long getLastSource() {
		return lastSource;
	}
}
