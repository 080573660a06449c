package unnamed;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.net.URL;

import javax.swing.ImageIcon;

/**
 * Creates square icons from SVG or raster images, optionally recoloured: every visible pixel takes the
 * replacement colour and keeps its own opacity.
 */
public final class ColoredIcons {

	private ColoredIcons() {
	}

	/**
	 * @param url              the image (an SVG file is rendered, other files are read and scaled)
	 * @param size             width and height of the icon
	 * @param colorReplacement the colour for the visible pixels, or null to keep the image's colours
	 * @return the icon, or null if the image cannot be read
	 */
	public static ImageIcon createIcon(URL url, int size, Color colorReplacement) {
		if (url == null) {
			return null;
		}
		BufferedImage image;
		if (url.getPath().toLowerCase().endsWith(".svg")) {
			image = SvgRenderer.renderUrlSquare(url, size);
		} else {
			image = scale(ImageUtil.readImage(url), size);
		}
		if (image == null) {
			return null;
		}
		if (colorReplacement != null) {
			int rgb = colorReplacement.getRGB() & 0xFFFFFF;
			for (int y = 0; y < image.getHeight(); y++) {
				for (int x = 0; x < image.getWidth(); x++) {
					int alpha = image.getRGB(x, y) & 0xFF000000;
					if (alpha != 0) {
						image.setRGB(x, y, alpha | rgb);
					}
				}
			}
		}
		return new ImageIcon(image);
	}

	private static BufferedImage scale(BufferedImage source, int size) {
		if (source == null) {
			return null;
		}
		BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = image.createGraphics();
		g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
		g.drawImage(source, 0, 0, size, size, null);
		g.dispose();
		return image;
	}
}
