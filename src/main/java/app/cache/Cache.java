package app.cache;

import java.awt.Dimension;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.nio.file.Path;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;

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

	/** A cache without an image: nothing to read, nothing present. */
	public static Cache empty() {
		return new Cache(null, null) {
			@Override
			public CacheKey getCacheKey() {
				return null;
			}

			@Override
			protected BufferedImage loadImage() {
				return null;
			}

			@Override
			public boolean fileExists(boolean force) {
				return false;
			}

			@Override
			public int getImageWidth() {
				return 0;
			}

			@Override
			public int getImageHeight() {
				return 0;
			}

			@Override
			public Path getFilePath() {
				return null;
			}

			@Override
			public boolean isActive() {
				return false;
			}
		};
	}

	/** Same as {@link #getImageWidth()}. */
	public int getWidth() {
		return getImageWidth();
	}

	/** Same as {@link #getImageHeight()}. */
	public int getHeight() {
		return getImageHeight();
	}

	/** Same as {@link #getFilePath()}. */
	public Path getPath() {
		return getFilePath();
	}

	/** The image, read now if it is not yet; null if it cannot be read. */
	public BufferedImage getImage() {
		return getResource();
	}

	/** The image, read on a worker thread of the caches; the future fails if it cannot be read. */
	public CompletableFuture<BufferedImage> requestImage() {
		return CompletableFuture.supplyAsync(() -> {
			try {
				return loadResource();
			} catch (java.io.IOException e) {
				throw new java.util.concurrent.CompletionException(e);
			}
		}, ResourceCache.sharedExecutor);
	}

	/** Drops what was read, so that the file is looked at and read again (e.g. after it was written). */
	public void refresh() {
		setLoaded(false);
	}

	/** Whether the cache has a source to make its image from. */
	public boolean isActive() {
		return true;
	}

	/** Adds a listener told when the image has been made (see {@link #withListener}). */
	public void addListener(ImageHolder<? super BufferedImage> listener) {
		withListener(listener);
	}

	/**
	 * Makes the image if it is not made yet and returns it; null if there is not memory enough for it.
	 *
	 * @throws ExecutionException if the image cannot be read
	 */
	public BufferedImage generate() throws ExecutionException {
		try {
			return loadResource();
		} catch (IOException e) {
			throw new ExecutionException(e);
		} catch (OutOfMemoryError e) {
			setLoaded(false);
			return null;
		}
	}

	/** The bytes the image takes while it is held (4 a pixel), 0 when it is not. */
	public long getMemoryUsage() {
		BufferedImage image = getData();
		return image == null ? 0L : 4L * image.getWidth() * image.getHeight();
	}

	/** Drops the image; it is made again on the next use. */
	public void releaseMemory() {
		setLoaded(false);
	}

	/** The users of the image (see {@link #load(Object)}): while one is left, {@link #flush()} keeps the image. */
	private final java.util.Set<Object> users = java.util.Collections.newSetFromMap(new java.util.IdentityHashMap<>());

	/** The image, read now if it is not yet (same as {@link #getImage()}). */
	public BufferedImage toBufferedImage() {
		return getImage();
	}

	/** Reads the image in the background for {@code user}, who holds it until {@link #remove(Object) removed}. */
	public ImageLoad load(Object user) {
		synchronized (users) {
			users.add(user);
		}
		return new ImageLoad(requestImage().exceptionally(e -> null));
	}

	/** {@code user} no longer needs the image. */
	public void remove(Object user) {
		synchronized (users) {
			users.remove(user);
		}
	}

	/** Drops the image when no user holds it any longer. */
	public void flush() {
		synchronized (users) {
			if (users.isEmpty())
				releaseMemory();
		}
	}
}
