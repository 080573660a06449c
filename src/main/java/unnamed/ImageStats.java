package unnamed;

import java.awt.image.BufferedImage;

/**
 * The histogram of the grey levels (0 to 255) of the opaque pixels of an image.
 */
public class ImageStats {

	private final int[] histogram = new int[256];
	private int count;

	/** The statistics of the image's opaque pixels. */
	public static ImageStats of(BufferedImage image) {
		ImageStats stats = new ImageStats();
		for (int y = 0; y < image.getHeight(); y++) {
			for (int x = 0; x < image.getWidth(); x++) {
				int argb = image.getRGB(x, y);
				if ((argb >>> 24) != 0) {
					stats.histogram[ImageUtil.grey(argb)]++;
					stats.count++;
				}
			}
		}
		return stats;
	}

	/**
	 * The grey level below which the darkest {@code fraction} of the opaque pixels lie, at least {@code minimum}:
	 * the level that separates the background from the object.
	 */
	public static int threshold(ImageStats stats, double fraction, int minimum) {
		long wanted = Math.round(fraction * stats.count);
		long seen = 0;
		int level = 0;
		while (level < 255 && seen + stats.histogram[level] <= wanted) {
			seen += stats.histogram[level];
			level++;
		}
		return Math.max(level, minimum);
	}
}
