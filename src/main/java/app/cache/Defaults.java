package app.cache;

/** Presets of a new {@link ImageBuffer}. */
public enum Defaults {
	/** An ARGB copy of the image. */
	STANDARD
}
