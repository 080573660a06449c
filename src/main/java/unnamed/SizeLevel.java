package unnamed;

/**
 * Quality (detail) level of the 3D rendering, from the lowest up.
 */
public enum SizeLevel {
	VERY_LOW, LOW, MEDIUM;

	/** The level of the given ordinal (a combo index); out of range gives the nearest level. */
	public static SizeLevel fromOrdinal(int ordinal) {
		SizeLevel[] levels = values();
		return levels[Math.max(0, Math.min(levels.length - 1, ordinal))];
	}

	/** True if this level is above the given cap, so that the cap applies. */
	public boolean accepts(SizeLevel cap) {
		return cap != null && ordinal() > cap.ordinal();
	}

	/**
	 * True if this level reaches the given one (is not below it): GraphicsSettings turns on the display flags of
	 * each level reached, and reads the level back from them ({@code snapshot}).
	 */
	public boolean isAtMost(SizeLevel other) {
		return ordinal() >= other.ordinal();
	}

	/** True if the given level is this level. */
	public boolean appliesTo(SizeLevel level) {
		return this == level;
	}
}
