package unnamed;

import java.util.function.Supplier;

/**
 * A run of decoded numbers read one after another from a binary buffer (see {@link NumericValue#read}):
 * the supplier yields the next value, the capacity is how many values the buffer holds.
 */
class ValueSource {
	final Supplier<?> supplier;
	final int capacity;

	ValueSource(Supplier<?> supplier, int capacity) {
		this.supplier = supplier;
		this.capacity = capacity;
	}

	/** The next value of the buffer. */
	Number next() {
		return (Number) this.supplier.get();
	}
}
