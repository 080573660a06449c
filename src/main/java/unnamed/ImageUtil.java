package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;
import java.awt.image.DataBufferInt;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.file.Path;
import java.util.Iterator;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

import org.jogamp.vecmath.Point3i;

/**
 * Static image helpers: reading, writing, sizes, scaling, cropping and pixel packing (ImageIO and Java2D).
 */
public final class ImageUtil {

	private ImageUtil() {
	}

	/** Loads the OpenCV native library (bundled with the openpnp OpenCV jar). */
	public static void init() {
		nu.pattern.OpenCV.loadLocally();
	}

	// ---- reading

	/** Decodes the image file; null (with a warning in the log) if it cannot be read or decoded. */
	public static BufferedImage read(File file) {
		try {
			return readImage(file);
		} catch (UncheckedIOException e) {
			Log.logger.warn("Image not read: " + file);
			return null;
		}
	}

	public static BufferedImage read(Path path) {
		return read(path.toFile());
	}

	/** Decodes the image file; a read failure or an unsupported format throws {@link UncheckedIOException}. */
	public static BufferedImage readImage(File file) {
		try {
			BufferedImage image = ImageIO.read(file);
			if (image == null)
				throw new IOException("Unsupported image: " + file);
			return image;
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public static BufferedImage readImage(URL url) {
		if (url == null)
			return null; // a resource that is not there (IconScaler then gives no icon)
		try {
			BufferedImage image = ImageIO.read(url);
			if (image == null)
				throw new IOException("Unsupported image: " + url);
			return image;
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/** Decodes an image of the given format from the stream; the size hint and decoder options are not needed by ImageIO. */
	public static BufferedImage readImage(InputStream stream, ImageFormat format, Dimension sizeHint, Object options)
			throws IOException {
		try (InputStream in = stream) {
			BufferedImage image = ImageIO.read(in);
			if (image == null)
				throw new IOException("Unsupported image format: " + format);
			return image;
		}
	}

	/** The pixel size from the image header, without decoding the pixels. */
	public static Dimension readSize(InputStream stream, ImageFormat format) throws IOException {
		try (InputStream in = stream; ImageInputStream input = ImageIO.createImageInputStream(in)) {
			Iterator<ImageReader> readers = ImageIO.getImageReaders(input);
			if (!readers.hasNext())
				throw new IOException("Unsupported image format: " + format);
			ImageReader reader = readers.next();
			try {
				reader.setInput(input);
				return new Dimension(reader.getWidth(0), reader.getHeight(0));
			} finally {
				reader.dispose();
			}
		}
	}

	public static Dimension readSize(File file) {
		try {
			return readSize(new java.io.FileInputStream(file), ImageFormat.fromFile(file));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/** Width and height of the image file, null if there is no such file. */
	public static Dimension readDimension(File file) {
		return file.isFile() ? readSize(file) : null;
	}

	public static Dimension getImageSize(File file) {
		return readSize(file);
	}

	/** Width and height of the image file in x and y (z = 0). */
	public static Point3i getDimensions(File file) {
		Dimension size = readSize(file);
		return new Point3i(size.width, size.height, 0);
	}

	/** An image from a class-path resource or, failing that, from a file. */
	public static Image load(String name) {
		URL url = ImageUtil.class.getResource(name);
		return url != null ? readImage(url) : read(new File(name));
	}

	/** Decodes the stream and scales the image to the given size. */
	public static Image render(InputStream stream, int width, int height) {
		try (InputStream in = stream) {
			BufferedImage image = ImageIO.read(in);
			return image == null ? null : resize(image, width, height);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	// ---- writing

	public static boolean write(BufferedImage image, File file, ImageFormat format) {
		ImageFormat type = format == null || format == ImageFormat.UNKNOWN ? ImageFormat.PNG : format;
		BufferedImage out = image;
		if (type == ImageFormat.JPG && image.getColorModel().hasAlpha()) {
			out = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_RGB);
			Graphics2D g = out.createGraphics();
			g.drawImage(image, 0, 0, Color.WHITE, null);
			g.dispose();
		}
		try {
			return ImageIO.write(out, type.name().toLowerCase(), file);
		} catch (IOException e) {
			return false;
		}
	}

	public static boolean write(BufferedImage image, File file) {
		return write(image, file, ImageFormat.fromFile(file));
	}

	public static boolean write(BufferedImage image, String path, ImageFormat format) {
		return write(image, new File(path), format);
	}

	public static boolean writeImage(BufferedImage image, File file) {
		return write(image, file);
	}

	public static boolean save(BufferedImage image, String path, ImageFormat format) {
		return write(image, path, format);
	}

	public static boolean writeToPath(BufferedImage image, String path, ImageFormat format) {
		return write(image, path, format);
	}

	public static boolean a(BufferedImage image, Path path, ImageFormat format) {
		return write(image, path.toFile(), format);
	}

	/** The file name with its extension replaced by that of PNG, a format every image can be written in. */
	public static String convertFileName(String name) {
		int dot = name.lastIndexOf('.');
		return (dot > 0 ? name.substring(0, dot) : name) + ImageFormat.PNG.extension();
	}

	// ---- sizes, scaling, cropping

	/** The largest size with the image's aspect ratio that fits into the box. */
	public static Dimension fitSize(int width, int height, Dimension box) {
		double scale = Math.min(box.width / (double) width, box.height / (double) height);
		return new Dimension(Math.max(1, (int) Math.round(width * scale)), Math.max(1, (int) Math.round(height * scale)));
	}

	public static BufferedImage resize(BufferedImage image, int width, int height) {
		BufferedImage out = new BufferedImage(width, height, imageType(image));
		Graphics2D g = out.createGraphics();
		g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
		g.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
		g.drawImage(image, 0, 0, width, height, null);
		g.dispose();
		return out;
	}

	/** Resizes with the given {@link Image} scaling hint (e.g. {@link Image#SCALE_SMOOTH}). */
	public static BufferedImage b(BufferedImage image, int width, int height, int hint) {
		return toBufferedImage(image.getScaledInstance(width, height, hint));
	}

	/** The image scaled to {@code size}; a side of 0 follows from the other one and the image's aspect ratio. */
	public static BufferedImage scaleImage(BufferedImage image, Dimension size) {
		int width = size.width > 0 ? size.width : Math.max(1, (int) Math.round((double) image.getWidth() * size.height / image.getHeight()));
		int height = size.height > 0 ? size.height : Math.max(1, (int) Math.round((double) image.getHeight() * size.width / image.getWidth()));
		return resize(image, width, height);
	}

	/** The image scaled to fit inside (width - 2 padding) x (height - 2 padding), centred on a black canvas of width x height. */
	public static BufferedImage resizeWithPadding(BufferedImage image, int width, int height, int padding) {
		Dimension inner = fitSize(image.getWidth(), image.getHeight(),
				new Dimension(Math.max(1, width - 2 * padding), Math.max(1, height - 2 * padding)));
		BufferedImage out = new BufferedImage(width, height, imageType(image));
		Graphics2D g = out.createGraphics();
		g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
		g.drawImage(image, (width - inner.width) / 2, (height - inner.height) / 2, inner.width, inner.height, null);
		g.dispose();
		return out;
	}

	/** A view of the region (shares the pixels with the image). */
	public static BufferedImage crop(BufferedImage image, int x, int y, int width, int height) {
		return image.getSubimage(x, y, width, height);
	}

	/** An independent copy of the image (same type). */
	public static BufferedImage copy(BufferedImage image) {
		BufferedImage out = new BufferedImage(image.getWidth(), image.getHeight(), imageType(image));
		Graphics2D g = out.createGraphics();
		g.drawImage(image, 0, 0, null);
		g.dispose();
		return out;
	}

	public static BufferedImage toBufferedImage(Image image) {
		if (image instanceof BufferedImage)
			return (BufferedImage) image;
		javax.swing.ImageIcon loaded = new javax.swing.ImageIcon(image);
		BufferedImage out = new BufferedImage(loaded.getIconWidth(), loaded.getIconHeight(), BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = out.createGraphics();
		g.drawImage(loaded.getImage(), 0, 0, null);
		g.dispose();
		return out;
	}

	/** A copy in the screen's compatible format, fast to paint. */
	public static BufferedImage toDisplayImage(BufferedImage image) {
		if (java.awt.GraphicsEnvironment.isHeadless())
			return image;
		BufferedImage out = java.awt.GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice()
				.getDefaultConfiguration().createCompatibleImage(image.getWidth(), image.getHeight(), image.getTransparency());
		Graphics2D g = out.createGraphics();
		g.drawImage(image, 0, 0, null);
		g.dispose();
		return out;
	}

	/**
	 * Grey-level morphology over a (2 radius + 1) square: erosion (minimum) if {@code erode}, else dilation (maximum),
	 * per channel.
	 */
	public static BufferedImage filter(BufferedImage image, int radius, boolean erode) {
		int w = image.getWidth(), h = image.getHeight();
		BufferedImage out = new BufferedImage(w, h, imageType(image));
		for (int y = 0; y < h; y++)
			for (int x = 0; x < w; x++) {
				int[] best = null;
				for (int dy = -radius; dy <= radius; dy++)
					for (int dx = -radius; dx <= radius; dx++) {
						int sx = x + dx, sy = y + dy;
						if (sx < 0 || sy < 0 || sx >= w || sy >= h)
							continue;
						int argb = image.getRGB(sx, sy);
						if (best == null) {
							best = new int[] { argb >>> 24, (argb >> 16) & 0xff, (argb >> 8) & 0xff, argb & 0xff };
							continue;
						}
						for (int c = 0; c < 4; c++) {
							int v = extractByte(argb, 24 - 8 * c);
							best[c] = erode ? Math.min(best[c], v) : Math.max(best[c], v);
						}
					}
				out.setRGB(x, y, packArgb(best[0], best[1], best[2], best[3]));
			}
		return out;
	}

	/** The type of a resized copy: a palette image's copy keeps its colours as direct RGB(A) pixels. */
	private static int imageType(BufferedImage image) {
		int type = image.getType();
		if (type == BufferedImage.TYPE_BYTE_BINARY || type == BufferedImage.TYPE_BYTE_INDEXED)
			return image.getColorModel().hasAlpha() ? BufferedImage.TYPE_INT_ARGB : BufferedImage.TYPE_INT_RGB;
		return type == BufferedImage.TYPE_CUSTOM ? BufferedImage.TYPE_INT_ARGB : type;
	}

	// ---- pixels

	/** The raster's backing array (int[] or byte[]). */
	public static Object getPixelData(BufferedImage image) {
		if (image.getRaster().getDataBuffer() instanceof DataBufferInt)
			return ((DataBufferInt) image.getRaster().getDataBuffer()).getData();
		if (image.getRaster().getDataBuffer() instanceof DataBufferByte)
			return ((DataBufferByte) image.getRaster().getDataBuffer()).getData();
		return image.getRaster().getDataElements(0, 0, image.getWidth(), image.getHeight(), null);
	}

	public static Object getPixels(BufferedImage image) {
		return getPixelData(image);
	}

	/** The byte of a packed pixel at the given bit shift (0 blue, 8 green, 16 red, 24 alpha). */
	public static int extractByte(int pixel, int shift) {
		return (pixel >>> shift) & 0xff;
	}

	/** The value (0-255) of {@code channel} in a packed ARGB pixel. */
	public static int getChannel(int pixel, ColorChannel channel) {
		return extractByte(pixel, channel.getShift());
	}

	/** Packs four channel values (bytes are taken unsigned) into an ARGB pixel. */
	public static int packArgb(int a, int r, int g, int b) {
		return (a & 0xff) << 24 | (r & 0xff) << 16 | (g & 0xff) << 8 | (b & 0xff);
	}

	/** Luminance (ITU-R BT.601) of a packed RGB colour, 0-255. */
	public static int toGray(int rgb) {
		return toGray((rgb >> 16) & 0xff, (rgb >> 8) & 0xff, rgb & 0xff);
	}

	public static int toGray(int r, int g, int b) {
		return (int) Math.round(0.299 * r + 0.587 * g + 0.114 * b);
	}

	public static int alphaFor(Color color) {
		return color.getAlpha();
	}

	/** The grey level (0 to 255) of an ARGB pixel. */
	static int grey(int argb) {
		return (((argb >> 16) & 0xFF) * 30 + ((argb >> 8) & 0xFF) * 59 + (argb & 0xFF) * 11) / 100;
	}

	/** Makes the pixels darker than the grey level transparent (the background outside the object). */
	public static void applyThreshold(BufferedImage image, int level) {
		for (int y = 0; y < image.getHeight(); y++) {
			for (int x = 0; x < image.getWidth(); x++) {
				int argb = image.getRGB(x, y);
				if (grey(argb) < level)
					image.setRGB(x, y, argb & 0x00FFFFFF);
			}
		}
	}
}
