package app.cache;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

/**
 * An image of the cache as a caller asks for it ({@link CacheRegistry#get(ImageWrapper)}): the decoded image,
 * kept in the registry's image bucket, or the data of its source. An image held in memory
 * ({@link ImageWrapper#wrap(BufferedImage)}) is that image itself.
 */
public final class ImageRequest extends Cache {

	private final CachedImage entry;
	private final Map<ImageWrapper, ResizeListener> images;

	ImageRequest(CachedImage entry, Map<ImageWrapper, ResizeListener> images, CacheRegistry registry) {
		super(null, registry);
		this.entry = entry;
		this.images = images;
	}

	/** The image of the key when it is held in memory, else null. */
	private BufferedImage heldImage() {
		Object options = entry.getCacheKey().getDecodeOptions();
		return options instanceof BufferedImage ? (BufferedImage) options : null;
	}

	@Override
	public ImageWrapper getCacheKey() {
		return entry.getCacheKey();
	}

	@Override
	public int getImageWidth() {
		return heldImage() != null ? heldImage().getWidth() : entry.getImageWidth();
	}

	@Override
	public int getImageHeight() {
		return heldImage() != null ? heldImage().getHeight() : entry.getImageHeight();
	}

	@Override
	public java.nio.file.Path getFilePath() {
		return heldImage() != null ? null : entry.getFilePath();
	}

	/** This request, with {@code holder} told when the image has been loaded. */
	public ImageRequest resolve(ImageHolder<? super BufferedImage> holder) {
		entry.withListener(holder);
		return this;
	}

	/** The decoded image (from the cache if it was read before); null (logged) if it cannot be read. */
	public BufferedImage loadImage() {
		if (heldImage() != null) {
			return heldImage();
		}
		ResizeListener cached = images.get(entry.getCacheKey());
		if (cached != null && cached.getImage() != null) {
			return cached.getImage();
		}
		BufferedImage image = entry.getResource();
		if (image != null) {
			images.put(entry.getCacheKey(), new ResizeListener(image));
		}
		return image;
	}

	/** A new stream of the image's source data (e.g. an SVG text to render at a given size). */
	public InputStream loadSource() throws IOException {
		ImageResource resource = entry.getLoader().loadResource();
		if (resource == null) {
			throw new IOException(entry.toString());
		}
		return resource.openStream();
	}
}
