package app.cache;

/**
 * A kind of resource source: finds the resource of a key and gives the cache entry that loads it.
 *
 * @param <K> the type of the keys (e.g. a path)
 */
public interface CacheLoader<K> {

	/** The entry of {@code key} in {@code registry}, created there if it is not cached yet. */
	PageLoader request(CacheRegistry registry, PathResult<K> key, Object[] options);
}
