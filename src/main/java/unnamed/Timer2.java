package unnamed;

import java.util.Arrays;

/**
 * A simple profiler: a fixed number of numbered spans, each remembering how long it lasted.
 */
class Timer2 {

	final String name;
	final long[] elapsedNanos;
	/** The span handed out for a skipped span number; closing it records nothing. */
	final Span skippedSpan = new NoOpSpan();

	Timer2(String name, int numSpans) {
		this.name = name;
		this.elapsedNanos = new long[numSpans];
	}

	/** Starts timing span {@code spanNumber}; closing the span records its duration. */
	public Span startSpan(long spanNumber) {
		return new TimingSpan(this, (int) spanNumber);
	}

	/** Marks span {@code spanNumber} as skipped (duration 0). */
	public Span skipSpan(long spanNumber) {
		elapsedNanos[(int) spanNumber] = 0;
		return skippedSpan;
	}

	public void reset() {
		Arrays.fill(elapsedNanos, 0);
	}
}
