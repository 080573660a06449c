package unnamed;

import java.awt.image.BufferedImage;

import app.cache.LoadMode;

/**
 * The equirectangular images of a frame: the colour ({@link ViewMode3#TEXTURE}) and the geometry
 * ({@link ViewMode3#GEOMETRY}) image, and the full width of the panorama in pixels.
 */
public class Panorama {

	/** One image of a panorama. */
	public static class Channel {
		private final BufferedImage image;

		Channel(BufferedImage image) {
			this.image = image;
		}

		public BufferedImage asImage() {
			return image;
		}
	}

	private final BufferedImage texture;
	private final BufferedImage geometry;
	private final int resolution;

	public Panorama(BufferedImage texture, BufferedImage geometry, int resolution) {
		this.texture = texture;
		this.geometry = geometry;
		this.resolution = resolution;
	}

	/** The image of {@code mode} (the geometry image for GEOMETRY, else the colour image). */
	public Channel channel(ViewMode3 mode, LoadMode load) {
		return new Channel(mode == ViewMode3.GEOMETRY ? geometry : texture);
	}

	/** The full width of the panorama in pixels. */
	public int getResolution() {
		return resolution;
	}
}
