package unnamed;

import java.math.BigInteger;
import java.util.function.Supplier;

/**
 * Values of {@code bitWidth} bits packed one after another (lowest bits first) into words of
 * {@code stride} bits. A source read from the next buffer of the same field continues from the bits
 * its parent left over ({@link #bitOffset}). Each raw value is returned as {@code raw * scale + bias}.
 */
class ChainedValueSource extends ValueSource {
	final int bitWidth;
	final int stride;
	final double bias;
	final double scale;
	/** Bits still held from the last word read (carried over from the parent source at the start). */
	int bitOffset;
	private BigInteger bits = BigInteger.ZERO;

	ChainedValueSource(int bitWidth, Supplier<?> words, int capacity, int stride, ChainedValueSource parent, double bias, double scale) {
		super(words, capacity);
		this.bitWidth = bitWidth;
		this.stride = stride;
		this.bias = bias;
		this.scale = scale;
		if (parent != null) {
			this.bits = parent.bits;
			this.bitOffset = parent.bitOffset;
		}
	}

	@Override
	Number next() {
		while (this.bitOffset < this.bitWidth) {
			Object word = this.supplier.get();
			BigInteger value = word instanceof BigInteger ? (BigInteger) word : BigInteger.valueOf(((Number) word).longValue());
			this.bits = this.bits.or(value.shiftLeft(this.bitOffset));
			this.bitOffset += this.stride;
		}
		long raw = this.bits.and(BigInteger.ONE.shiftLeft(this.bitWidth).subtract(BigInteger.ONE)).longValue();
		this.bits = this.bits.shiftRight(this.bitWidth);
		this.bitOffset -= this.bitWidth;
		return raw * this.scale + this.bias;
	}
}
