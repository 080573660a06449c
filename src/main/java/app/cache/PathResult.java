package app.cache;

import java.util.Objects;

/**
 * The key of a resource: a value (e.g. a path) and the loader that reads it.
 *
 * @param <K> the value type
 */
public class PathResult<K> implements CacheKey {

	private final CacheLoader<K> loader;
	private final K value;

	public PathResult(CacheLoader<K> loader, K value) {
		this.loader = loader;
		this.value = value;
	}

	public CacheLoader<K> getLoader() {
		return loader;
	}

	public K getValue() {
		return value;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof PathResult && Objects.equals(loader, ((PathResult<?>) o).loader)
				&& Objects.equals(value, ((PathResult<?>) o).value);
	}

	@Override
	public int hashCode() {
		return Objects.hash(loader, value);
	}

	@Override
	public String toString() {
		return loader + ":" + value;
	}
}
