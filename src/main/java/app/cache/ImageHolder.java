package app.cache;

/**
 * A listener of a cached resource: told when the resource has been loaded.
 *
 * @param <T> the resource type
 */
@FunctionalInterface
public interface ImageHolder<T> {

	/** @return whether the listener stays registered */
	boolean matches(CacheEvent<? extends T> event);

	/** A listener for a one-off read: told once, then dropped. */
	static <T> ImageHolder<T> key() {
		return event -> false;
	}
}
