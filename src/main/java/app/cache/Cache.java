package app.cache;

import java.awt.Dimension;
import java.awt.image.BufferedImage;
import java.nio.file.Path;

/**
 * A cached image: loaded on first use, its size readable without loading it.
 */
public abstract class Cache extends CacheEvent<BufferedImage> {

	/** The cache the image is kept in. */
	protected final ResourceCache registry;

	private final Settings2 settings;

	protected Cache(Settings2 settings, CacheRegistry registry) {
		super(BufferedImage.class, registry);
		this.settings = settings;
		this.registry = registry;
	}

	/** The size to decode the image to; null: its full size. */
	public Dimension getDimensionsHint() {
		return settings == null ? null : settings.getSizeHint();
	}

	/** The width of the image (0 if it cannot be told). */
	public abstract int getImageWidth();

	/** The height of the image (0 if it cannot be told). */
	public abstract int getImageHeight();

	/** The file the image is read from; null if it is not a file. */
	public abstract Path getFilePath();
}
