package unnamed;

/**
 * Counts of values in equal bins from a start value.
 */
public class Histogram {

	private final int[] counts;
	private final double size;
	private final double start;

	public Histogram(int bins, double size, double start) {
		this.counts = new int[Math.max(0, bins)];
		this.size = size;
		this.start = start;
	}

	/** Counts the value in its bin; values outside the bins are ignored. */
	public void add(double value) {
		int bin = (int) Math.floor((value - start) / size);
		if (bin >= 0 && bin < counts.length) {
			counts[bin]++;
		}
	}

	public int getBinCount() {
		return counts.length;
	}

	public int getCount(int bin) {
		return counts[bin];
	}
}
