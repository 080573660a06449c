package app.cache;

/**
 * The pixel layout of an exported image; UNDEFINED: the writer keeps the image's own.
 */
public enum PixelFormat {
	UNDEFINED
}
