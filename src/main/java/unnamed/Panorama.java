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

	private final java.util.Map<ImageChannel, app.cache.Cache> caches = new java.util.EnumMap<>(ImageChannel.class);

	/**
	 * The cache of one channel's image: MAIN the colour image, AUX the geometry image, TEMP a half-size copy of
	 * the colour image, any other the colour image. The same cache is returned for a channel each time.
	 */
	public synchronized app.cache.Cache getCache(ImageChannel channel) {
		return caches.computeIfAbsent(channel, ChannelCache::new);
	}

	/** The image of a channel, made when the cache is used and dropped when its memory is released. */
	private class ChannelCache extends app.cache.Cache {
		private final ImageChannel channel;
		private final app.cache.CacheKey key = new app.cache.CacheKey() {
		};

		ChannelCache(ImageChannel channel) {
			super(null, app.cache.ResourceCache.registry);
			this.channel = channel;
		}

		private BufferedImage source() {
			return channel == ImageChannel.AUX ? geometry : texture;
		}

		@Override
		public boolean isActive() {
			return source() != null;
		}

		@Override
		public app.cache.CacheKey getCacheKey() {
			return key;
		}

		@Override
		protected BufferedImage loadImage() {
			BufferedImage image = source();
			if (image == null || channel != ImageChannel.TEMP) {
				return image;
			}
			BufferedImage half = new BufferedImage(Math.max(1, image.getWidth() / 2), Math.max(1, image.getHeight() / 2),
					BufferedImage.TYPE_INT_ARGB);
			java.awt.Graphics2D g = half.createGraphics();
			g.drawImage(image, 0, 0, half.getWidth(), half.getHeight(), null);
			g.dispose();
			return half;
		}

		@Override
		public int getImageWidth() {
			BufferedImage image = source();
			return image == null ? 0 : channel == ImageChannel.TEMP ? image.getWidth() / 2 : image.getWidth();
		}

		@Override
		public int getImageHeight() {
			BufferedImage image = source();
			return image == null ? 0 : channel == ImageChannel.TEMP ? image.getHeight() / 2 : image.getHeight();
		}

		@Override
		public java.nio.file.Path getFilePath() {
			return null;
		}
	}

	/** The full width of the panorama in pixels. */
	public int getResolution() {
		return resolution;
	}
}
