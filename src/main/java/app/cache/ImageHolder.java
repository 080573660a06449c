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

	/** The holder of a caller that only reads the resource once: told of the load, it does not stay registered. */
	static <T> ImageHolder<T> key() {
		return event -> false;
	}

	/** The holder of {@code owner} (e.g. a running export): it stays registered, told of every load. */
	static <T> ImageHolder<T> of(Object owner) {
		return event -> owner != null;
	}

	/** A holder that stays registered: told of every load. */
	static <T> ImageHolder<T> create() {
		return event -> true;
	}
}
