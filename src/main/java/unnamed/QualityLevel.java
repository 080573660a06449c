package unnamed;

/**
 * Detail level of the 3D rendering (the game setting "quality"), from the lowest up; each level renders its
 * base pass and its detail pass in a {@link RenderMode}.
 */
public enum QualityLevel {
	NONE("quality.none", RenderMode.ORIG, RenderMode.ORIG),
	MEDIUM("quality.medium", RenderMode.ORIG, RenderMode.Z),
	HIGH("quality.high", RenderMode.Z, RenderMode.Z);

	private final String labelKey;
	private final RenderMode baseMode;
	private final RenderMode mode;

	QualityLevel(String labelKey, RenderMode baseMode, RenderMode mode) {
		this.labelKey = labelKey;
		this.baseMode = baseMode;
		this.mode = mode;
	}

	/** The name of the level shown to the user. */
	public Messages getLabel() {
		return new Messages(labelKey);
	}

	/** The level of the given ordinal (a combo index); out of range gives the nearest level. */
	public static QualityLevel fromOrdinal(int ordinal) {
		QualityLevel[] levels = values();
		return levels[Math.max(0, Math.min(levels.length - 1, ordinal))];
	}

	/** True if this level is above the given cap, so that the cap applies. */
	public boolean accepts(QualityLevel cap) {
		return cap != null && ordinal() > cap.ordinal();
	}

	/** True if the given level is this level. */
	public boolean matches(QualityLevel level) {
		return this == level;
	}

	/** The render mode of the base pass. */
	public RenderMode getBaseMode() {
		return baseMode;
	}

	/** The render mode of the detail pass. */
	public RenderMode getMode() {
		return mode;
	}
}
