package app.cache;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.Log;

/**
 * A cache entry that loads its resource on first use and keeps it until it is released; listeners are told
 * when the resource has been loaded.
 *
 * @param <T> the resource type
 */
public abstract class CacheEvent<T> extends CacheValue<T> {

	private final Class<T> type;
	private final ResourceCache cache;
	private final List<ImageHolder<? super T>> listeners = new CopyOnWriteArrayList<>();
	private volatile T data;
	private volatile boolean loaded;
	private volatile boolean failed;

	protected CacheEvent(Class<T> type, ResourceCache cache) {
		this.type = type;
		this.cache = cache;
	}

	/** Obfuscator guard holder: normally null. */
	public static String controlFlag() {
		return null;
	}

	/** The key of this entry in its cache. */
	public abstract CacheKey getCacheKey();

	/** Reads the resource (null if it cannot be decoded). */
	protected abstract T loadImage() throws IOException;

	public Class<T> getType() {
		return type;
	}

	public ResourceCache getCache() {
		return cache;
	}

	/** Adds a listener to be told when the resource is loaded. */
	public CacheEvent<T> withListener(ImageHolder<? super T> listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
		return this;
	}

	/** Removes a listener added with {@link #withListener}. */
	public void removeListener(ImageHolder<? super T> listener) {
		listeners.remove(listener);
	}

	/** Adds {@code holder} as a listener (see {@link #withListener}). */
	void register(ImageHolder<? super T> holder) {
		withListener(holder);
	}

	/** The resource, loaded now if it is not yet (then the listeners are told). */
	public T loadResource() throws IOException {
		T current = data;
		if (current == null) {
			synchronized (this) {
				if (data == null) {
					data = loadImage();
					failed = data == null;
					loaded = data != null;
					if (loaded) {
						for (ImageHolder<? super T> listener : listeners) {
							if (!listener.matches(this)) {
								listeners.remove(listener);
							}
						}
					}
				}
				current = data;
			}
		}
		return current;
	}

	/** Like {@link #loadResource()}; null (logged) if it cannot be read. */
	public T getResource() {
		try {
			return loadResource();
		} catch (IOException e) {
			Log.logger.debug(this + ": " + e.getMessage());
			return null;
		}
	}

	/** The resource if it is loaded, else null. */
	public T getData() {
		return data;
	}

	/** Marks the entry as loaded or, with false, drops the resource so that it is read again. */
	public void setLoaded(boolean isLoaded) {
		loaded = isLoaded;
		if (!isLoaded) {
			data = null;
		}
	}

	public boolean isLoaded() {
		return loaded && data != null;
	}

	/** Whether the resource's source is there (looked at again). */
	public boolean isPresent() {
		return fileExists(true);
	}

	/** Whether the resource has been read and is held. */
	public boolean isReady() {
		return isLoaded();
	}

	/** False once loading gave no resource. */
	public boolean isValid() {
		return !failed;
	}

	/** Whether the source of the resource exists ({@code force}: look again). */
	public boolean fileExists(boolean force) {
		return true;
	}

	/** Where the resource is read from. */
	public StorageType getStorageType() {
		return StorageType.FILE;
	}

	/** Whether {@code other} stands for the same resource. */
	protected <O> boolean isSameAs(CacheEvent<O> other) {
		return other == this;
	}

	/** Registers this entry with the source it is loaded from. */
	protected void attach() {
	}

	@Override
	public long getByteSize(boolean approx) {
		return 0;
	}

	@Override
	void release() {
		setLoaded(false);
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + (isLoaded() ? " (loaded)" : "");
	}
}
