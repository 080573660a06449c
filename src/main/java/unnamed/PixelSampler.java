package unnamed;

import gfx.Point32;
import gfx.Range;

import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import geometry.Geometry2;

/**
 * Reads the pixels of a surface image back as world points: the image lies in the x/y plane of an
 * {@link Axes} frame, centred on its origin, one pixel being {@code scale} model units wide (image x to the
 * right, image y downwards).
 */
public class PixelSampler {

	/**
	 * The world point of pixel (x, y) of the image, or null when the pixel is outside the image or empty
	 * (fully transparent).
	 */
	public static Geometry2 sample(BufferedImage img, Axes axes, double scale, int x, int y) {
		if (img == null || axes == null || x < 0 || y < 0 || x >= img.getWidth() || y >= img.getHeight()) {
			return null;
		}
		if ((img.getRGB(x, y) >>> 24) == 0 && img.getColorModel().hasAlpha()) {
			return null;
		}
		double lx = (x + 0.5) * scale - img.getWidth() * scale * 0.5;
		double ly = img.getHeight() * scale * 0.5 - (y + 0.5) * scale;
		return axes.toWorld(lx, ly, 0.0);
	}

	/**
	 * The world points of the pixels at least as bright as {@code threshold} (0..1) inside a rectangle of
	 * the given size centred on the frame's origin ({@code center} moves the centre, in local units;
	 * {@code inner}, when given, is a smaller centred rectangle left out).
	 */
	public static List<Point32> sample(BufferedImage img, double scale, Axes axes, double threshold, Point32 center,
			Range size, Range inner) {
		List<Point32> result = new ArrayList<Point32>();
		if (img == null || axes == null || size == null) {
			return result;
		}
		double cx = center != null ? center.x : 0.0, cy = center != null ? center.y : 0.0;
		for (int y = 0; y < img.getHeight(); y++) {
			for (int x = 0; x < img.getWidth(); x++) {
				double lx = (x + 0.5) * scale - img.getWidth() * scale * 0.5 - cx;
				double ly = img.getHeight() * scale * 0.5 - (y + 0.5) * scale - cy;
				if (Math.abs(lx) > size.x / 2 || Math.abs(ly) > size.y / 2) {
					continue;
				}
				if (inner != null && Math.abs(lx) < inner.x / 2 && Math.abs(ly) < inner.y / 2) {
					continue;
				}
				if (brightness(img.getRGB(x, y)) >= threshold) {
					result.add(axes.toWorld(lx + cx, ly + cy, 0.0));
				}
			}
		}
		return result;
	}

	/**
	 * The world points of the pixels at least as bright as {@code threshold} (0..1) in the ring between
	 * {@code innerRadius} and {@code radius} around the frame's origin ({@code center} moves it, in local units).
	 */
	public static List<Point32> sample(BufferedImage img, double scale, Axes axes, double threshold, Point32 center,
			double radius, double innerRadius) {
		List<Point32> result = new ArrayList<Point32>();
		if (img == null || axes == null) {
			return result;
		}
		double cx = center != null ? center.x : 0.0, cy = center != null ? center.y : 0.0;
		for (int y = 0; y < img.getHeight(); y++) {
			for (int x = 0; x < img.getWidth(); x++) {
				double lx = (x + 0.5) * scale - img.getWidth() * scale * 0.5 - cx;
				double ly = img.getHeight() * scale * 0.5 - (y + 0.5) * scale - cy;
				double r = Math.hypot(lx, ly);
				if (r > radius || r < innerRadius) {
					continue;
				}
				if (brightness(img.getRGB(x, y)) >= threshold) {
					result.add(axes.toWorld(lx + cx, ly + cy, 0.0));
				}
			}
		}
		return result;
	}

	private static double brightness(int rgb) {
		int r = (rgb >> 16) & 0xff, g = (rgb >> 8) & 0xff, b = rgb & 0xff;
		return (0.299 * r + 0.587 * g + 0.114 * b) / 255.0;
	}
}
