package unnamed;

/**
 * The channels of a packed ARGB pixel, with the bit shift of each.
 */
public enum ColorChannel {
	RED(16), GREEN(8), BLUE(0), ALPHA(24);

	private final int shift;

	ColorChannel(int shift) {
		this.shift = shift;
	}

	/** The bit shift of this channel's byte in an ARGB int. */
	public int getShift() {
		return shift;
	}
}
