package unnamed;

/**
 * The amounts of memory (maximum heap, in GB) below which the graphics settings are lowered.
 */
public enum MemoryLevel {
	HIGH(4.0F), MEDIUM(2.0F), LOW(1.0F), VERYLOW(0.5F);

	private final float threshold;

	MemoryLevel(float threshold) {
		this.threshold = threshold;
	}

	/** The least maximum heap, in GB, of this level. */
	public float getThreshold() {
		return threshold;
	}
}
