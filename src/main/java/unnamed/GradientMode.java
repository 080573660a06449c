package unnamed;

/** How gradient levels map to colour proportions: squared (legacy) or linear. */
public enum GradientMode {
	LEGACY,
	LINEAR
}
