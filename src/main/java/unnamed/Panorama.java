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
		private Panorama panorama;

		Channel(BufferedImage image) {
			this.image = image;
		}

		public BufferedImage asImage() {
			return image;
		}

		/** The scaling from this image's pixels to the panorama's full resolution. */
		public gfx.Matrix3 getMatrix() {
			gfx.Matrix3 m = new gfx.Matrix3();
			m.setIdentity();
			double scale = resolutionOf(this) / (double) image.getWidth();
			m.setScale(scale);
			return m;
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

	private static int resolutionOf(Channel channel) {
		return channel.panorama == null ? channel.image.getWidth() : channel.panorama.resolution;
	}

	/** The image of a layer: the geometry image for GEOMETRY, else the colour image. */
	public BufferedImage getLayer(ImageChannel channel) {
		return channel == ImageChannel.GEOMETRY ? geometry : texture;
	}

	/** The image of a layer with its scaling to the panorama's resolution. */
	public Channel getMonitor(ImageChannel channel) {
		Channel c = new Channel(getLayer(channel));
		c.panorama = this;
		return c;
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

	private java.awt.Dimension size;
	private java.awt.Dimension sourceSize;
	private int rowSpan;
	private int border;
	private double offset;
	private int level;
	private String format;

	/** The size of the (split) panorama image. */
	public void setSize(java.awt.Dimension size) {
		this.size = size;
	}

	/** The size of the image the panorama was made from. */
	public void setSourceSize(java.awt.Dimension sourceSize) {
		this.sourceSize = sourceSize;
	}

	/** The number of tile columns of the split image. */
	public void setRowSpan(int rowSpan) {
		this.rowSpan = rowSpan;
	}

	/** The margin of each tile, in pixels. */
	public void setBorder(int border) {
		this.border = border;
	}

	/** The height offset of the panorama (of its camera above the ground). */
	public void setOffset(double offset) {
		this.offset = offset;
	}

	/** The detail level of the tiles. */
	public void setLevel(int level) {
		this.level = level;
	}

	/** The projection of the image (e.g. equirectangular). */
	public void setFormat(String format) {
		this.format = format;
	}

	/** The file name of an image of the panorama {@code name}: with {@code withKind}, the name of the kind is added. */
	public static String buildFileName(ViewMode3 mode, String name, boolean withKind) {
		return withKind ? name + "_" + mode.name().toLowerCase() : name;
	}

	/** The file of the tile in {@code row} and {@code column} of a split panorama, in {@code dir}. */
	public static java.nio.file.Path tilePath(int row, int column, java.nio.file.Path dir, String prefix, String kind, String name, ViewMode3 mode) {
		return dir.resolve((prefix == null ? "" : prefix) + name + "_" + kind + "_" + row + "_" + column + ImageFormat.JPG.extension());
	}

	/** An empty panorama of {@code height} rows (a full turn over twice as many columns). */
	public static Panorama create(int height, double zoom) {
		return new Panorama(null, null, 2 * height);
	}
}
