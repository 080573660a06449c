package app.cache;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A cache entry that loads its resource on first use and keeps it until it is released; listeners are told
 * when the resource has been loaded.
 *
 * @param <T> the resource type
 */
public abstract class CacheEvent<T> implements CacheValue<T> {

	private final Class<T> type;
	private final ResourceCache cache;
	private final List<ImageHolder<? super T>> listeners = new CopyOnWriteArrayList<>();
	private volatile T resource;
	private volatile long lastUse = System.currentTimeMillis();

	protected CacheEvent(Class<T> type, ResourceCache cache) {
		this.type = type;
		this.cache = cache;
	}

	/** The key of this entry in its cache. */
	public abstract CacheKey getCacheKey();

	/** Reads the resource. */
	protected abstract T load() throws IOException;

	public Class<T> getType() {
		return type;
	}

	public ResourceCache getCache() {
		return cache;
	}

	/** Adds a listener to be told when the resource is loaded. */
	public CacheEvent<T> withListener(ImageHolder<? super T> listener) {
		listeners.add(listener);
		return this;
	}

	/** The resource, loaded now if it is not yet (then the listeners are told). */
	public T loadResource() throws IOException {
		lastUse = System.currentTimeMillis();
		T loaded = resource;
		if (loaded == null) {
			synchronized (this) {
				if (resource == null) {
					resource = load();
					for (ImageHolder<? super T> listener : listeners) {
						if (!listener.matches(this)) {
							listeners.remove(listener);
						}
					}
				}
				loaded = resource;
			}
		}
		return loaded;
	}

	public boolean isLoaded() {
		return resource != null;
	}

	/** The time of the last use, in milliseconds. */
	public long getLastUse() {
		return lastUse;
	}

	@Override
	public long getByteSize(boolean loadedOnly) {
		return 0;
	}

	@Override
	public void release() {
		resource = null;
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + " " + getCacheKey() + (isLoaded() ? " (loaded)" : "");
	}
}
