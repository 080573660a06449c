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

	/** The height offset of the panorama (of its camera above the ground). */
	public double getOffset() {
		return offset;
	}

	/**
	 * The band to filter an image of this panorama into: {@code preferred} when the panorama's colour image has
	 * colour, else {@code alternate} (the band of the luminance).
	 */
	public ImageChannel selectChannel(ImageChannel preferred, ImageChannel alternate) {
		return texture != null && texture.getColorModel().getNumColorComponents() >= 3 ? preferred : alternate;
	}

	/**
	 * One band of the image pyramid of {@code image} at {@code level} (0: full size): MAIN_BAND the image reduced
	 * {@code level} times to half size, NEXT_BAND the detail lost by the next reduction (that image less the next
	 * one enlarged, around mid-grey); the ALTERNATE bands are the same of the luminance. Alpha is kept.
	 */
	public BufferedImage filter(BufferedImage image, ImageChannel band, int level) {
		boolean gray = band == ImageChannel.MAIN_BAND_ALTERNATE || band == ImageChannel.NEXT_BAND_ALTERNATE;
		BufferedImage source = gray ? luminance(image) : image;
		BufferedImage main = source;
		for (int i = 0; i < level; i++) {
			main = scaled(main, Math.max(1, main.getWidth() / 2), Math.max(1, main.getHeight() / 2));
		}
		main = scaled(main, main.getWidth(), main.getHeight());
		if (band == ImageChannel.MAIN_BAND || band == ImageChannel.MAIN_BAND_ALTERNATE) {
			return main;
		}
		BufferedImage next = scaled(scaled(main, Math.max(1, main.getWidth() / 2), Math.max(1, main.getHeight() / 2)),
				main.getWidth(), main.getHeight());
		BufferedImage detail = new BufferedImage(main.getWidth(), main.getHeight(), BufferedImage.TYPE_INT_ARGB);
		for (int y = 0; y < main.getHeight(); y++) {
			for (int x = 0; x < main.getWidth(); x++) {
				int a = main.getRGB(x, y);
				int b = next.getRGB(x, y);
				int rgb = a & 0xff000000;
				for (int shift = 0; shift < 24; shift += 8) {
					int value = ((a >> shift) & 0xff) - ((b >> shift) & 0xff) + 128;
					rgb |= Math.max(0, Math.min(255, value)) << shift;
				}
				detail.setRGB(x, y, rgb);
			}
		}
		return detail;
	}

	/**
	 * {@code buffer} converted: LUMINANCE its grey levels, COLOR its grey levels as colours (0 red through green to
	 * 255 blue); alpha is kept.
	 */
	public app.cache.ImageBuffer convert(app.cache.ImageBuffer buffer, ImageChannel channel) {
		BufferedImage image = buffer.toImage();
		if (channel == ImageChannel.LUMINANCE) {
			return app.cache.ImageBuffer.of(luminance(image));
		}
		BufferedImage colours = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_ARGB);
		for (int y = 0; y < image.getHeight(); y++) {
			for (int x = 0; x < image.getWidth(); x++) {
				int argb = image.getRGB(x, y);
				float level = (argb & 0xff) / 255f;
				colours.setRGB(x, y, (argb & 0xff000000) | (java.awt.Color.HSBtoRGB(level * 2f / 3f, 1f, 1f) & 0xffffff));
			}
		}
		return app.cache.ImageBuffer.of(colours);
	}

	/** The grey levels (ITU-R 601 luminance) of {@code image}, alpha kept. */
	private static BufferedImage luminance(BufferedImage image) {
		BufferedImage gray = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_ARGB);
		for (int y = 0; y < image.getHeight(); y++) {
			for (int x = 0; x < image.getWidth(); x++) {
				int argb = image.getRGB(x, y);
				int level = (int) Math.round(0.299 * ((argb >> 16) & 0xff) + 0.587 * ((argb >> 8) & 0xff) + 0.114 * (argb & 0xff));
				gray.setRGB(x, y, (argb & 0xff000000) | level << 16 | level << 8 | level);
			}
		}
		return gray;
	}

	/** An ARGB copy of {@code image} of {@code width} x {@code height} (bilinear). */
	private static BufferedImage scaled(BufferedImage image, int width, int height) {
		BufferedImage copy = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		java.awt.Graphics2D g = copy.createGraphics();
		g.setComposite(java.awt.AlphaComposite.Src);
		g.setRenderingHint(java.awt.RenderingHints.KEY_INTERPOLATION, java.awt.RenderingHints.VALUE_INTERPOLATION_BILINEAR);
		g.drawImage(image, 0, 0, width, height, null);
		g.dispose();
		return copy;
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
