package unnamed;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.net.URL;

import javax.swing.ImageIcon;

/**
 * Loads raster icons (PNG, GIF, JPEG) and scales them to a square size.
 */
public final class IconScaler {

	private IconScaler() {
	}

	/**
	 * Reads the image at {@code url} and scales it so that its larger side is {@code size} pixels.
	 *
	 * @return the icon, or null if the image cannot be read
	 */
	public static ImageIcon createIcon(URL url, int size) {
		BufferedImage image = ImageUtil.readImage(url);
		if (image == null) {
			return null;
		}
		if (size <= 0 || (image.getWidth() == size && image.getHeight() == size)) {
			return new ImageIcon(image);
		}
		double scale = (double) size / Math.max(image.getWidth(), image.getHeight());
		int width = Math.max(1, (int) Math.round(image.getWidth() * scale));
		int height = Math.max(1, (int) Math.round(image.getHeight() * scale));
		return new ImageIcon(image.getScaledInstance(width, height, Image.SCALE_SMOOTH));
	}
}
