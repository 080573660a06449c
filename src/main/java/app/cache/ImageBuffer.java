package app.cache;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import gfx.Point32;
import unnamed.Hit;
import unnamed.Log;

/**
 * An image held in memory (ARGB) for scaling and projection; as a panorama it is equirectangular.
 */
public class ImageBuffer {

	private BufferedImage image;

	private ImageBuffer(BufferedImage image) {
		this.image = image;
	}

	/** The image of the file {@code file} (ARGB). */
	public ImageBuffer(unnamed.Settings3 file) {
		this(create(unnamed.ImageUtil.readImage(file.getPath().toFile()), Defaults.STANDARD).image);
	}

	/** The memory the pixels take, in bytes (also {@code approx}: they are counted exactly). */
	public long sizeInBytes(boolean approx) {
		return image == null ? 0 : 4L * image.getWidth() * image.getHeight();
	}

	/** Frees the pixels. */
	public void dispose() {
		if (image != null) {
			image.flush();
		}
		image = null;
	}

	/** The buffer of {@code image} itself (not a copy). */
	public static ImageBuffer of(BufferedImage image) {
		return new ImageBuffer(image);
	}

	/** An ARGB copy of {@code image}; null for no image. */
	public static ImageBuffer create(BufferedImage image, Defaults defaults) {
		if (image == null) {
			return null;
		}
		BufferedImage copy = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = copy.createGraphics();
		g.drawImage(image, 0, 0, null);
		g.dispose();
		return new ImageBuffer(copy);
	}

	/**
	 * This image scaled so that its longer side is {@code size} pixels.
	 *
	 * @param smooth interpolate bilinearly (else take the nearest pixel)
	 */
	public ImageBuffer scale(int size, boolean smooth) {
		int longer = Math.max(image.getWidth(), image.getHeight());
		if (longer == size) {
			return this;
		}
		int width = Math.max(1, (int) Math.round((double) image.getWidth() * size / longer));
		int height = Math.max(1, (int) Math.round((double) image.getHeight() * size / longer));
		BufferedImage scaled = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = scaled.createGraphics();
		g.setRenderingHint(RenderingHints.KEY_INTERPOLATION,
				smooth ? RenderingHints.VALUE_INTERPOLATION_BILINEAR : RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR);
		g.drawImage(image, 0, 0, width, height, null);
		g.dispose();
		return new ImageBuffer(scaled);
	}

	public BufferedImage toImage() {
		return image;
	}

	/**
	 * Projects the polygon {@code corners} (a convex quad or triangle, in the panorama's frame) into this panorama:
	 * every {@code step}-th pixel whose ray meets the polygon gives a hit at the point met, coloured with the pixel
	 * of {@code texture} ({@code size} = the panorama's full width) in the same direction.
	 *
	 * @param bothSides also count the polygon seen from its back
	 * @param label     name of the projection in the log
	 */
	public List<Hit> project(BufferedImage texture, int size, Object filter, Object listener, List<Point32> corners, int step,
			boolean bothSides, String label, Object options) {
		List<Hit> hits = new ArrayList<>();
		int width = image.getWidth();
		int height = image.getHeight();
		for (int y = 0; y < height; y += step) {
			for (int x = 0; x < width; x += step) {
				Point32 ray = unnamed.Projector.ray(x + 0.5, y + 0.5, width, height);
				double t = -1;
				for (int i = 1; i + 1 < corners.size() && t < 0; i++) {
					t = unnamed.Projector.intersect(ray, corners.get(0), corners.get(i), corners.get(i + 1));
				}
				if (t < 0 || (!bothSides && facesAway(ray, corners))) {
					continue;
				}
				int tx = Math.min(texture.getWidth() - 1, (int) ((double) x * size / width * texture.getWidth() / size));
				int ty = Math.min(texture.getHeight() - 1, y * texture.getHeight() / height);
				hits.add(new Hit(ray.x * t, ray.y * t, ray.z * t, texture.getRGB(tx, ty)));
			}
		}
		Log.logger.debug(label + ": " + hits.size());
		return hits;
	}

	/** Whether the polygon turns its back (counter-clockwise seen from the front) to a viewer looking along {@code ray}. */
	private static boolean facesAway(Point32 ray, List<Point32> corners) {
		gfx.Vector3 e1 = new gfx.Vector3(corners.get(1));
		e1.sub(corners.get(0));
		gfx.Vector3 e2 = new gfx.Vector3(corners.get(2));
		e2.sub(corners.get(0));
		gfx.Vector3 normal = new gfx.Vector3();
		normal.cross(e1, e2);
		return normal.dot(new gfx.Vector3(ray)) > 0;
	}
}
