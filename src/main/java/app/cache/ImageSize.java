package app.cache;

/**
 * The size of an image to make, in pixels.
 */
public record ImageSize(int width, int height) {

	/** The size used when none is given: a 2:1 panorama of 2048 pixels. */
	public static final ImageSize defaultDim = new ImageSize(2048, 1024);
}
