package app.cache;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The entries of one resource type in a cache: a map from key to value with the time each entry was
 * last asked for, so that stale entries can be evicted.
 *
 * @param <K> key type
 * @param <V> value type
 */
public class CacheBucket<K extends CacheKey, V extends CacheValue<?>> {

	private final Class<K> keyType;
	private final Class<V> valueType;
	private final Map<K, V> entries = new ConcurrentHashMap<>();
	private final Map<K, Long> lastUse = new ConcurrentHashMap<>();
	private final Map<K, V> view = new TimedMap();

	public CacheBucket(Class<K> keyType, Class<V> valueType) {
		this.keyType = keyType;
		this.valueType = valueType;
	}

	/**
	 * The entries as a map of the given key and value types (a look-up marks the entry as used).
	 *
	 * @throws ClassCastException if the types are not the ones of this bucket
	 */
	@SuppressWarnings("unchecked")
	public <K2, V2> Map<K2, V2> asMap(Class<?> keys, Class<?> values) {
		if ((keys != null && !keyType.isAssignableFrom(keys) && !keys.isAssignableFrom(keyType))
				|| (values != null && !valueType.isAssignableFrom(values) && !values.isAssignableFrom(valueType))) {
			throw new ClassCastException("bucket of " + keyType.getSimpleName() + " -> " + valueType.getSimpleName());
		}
		return (Map<K2, V2>) view;
	}

	/**
	 * Releases every entry and empties the bucket; adds the sizes before (all entries) and after (0 when
	 * {@code show}, else what the released values still hold) to the counters.
	 */
	public synchronized void purge(boolean show, AtomicLong before, AtomicLong after) {
		for (V value : entries.values()) {
			before.addAndGet(value.getByteSize(false));
			value.release();
			if (!show) {
				after.addAndGet(value.getByteSize(false));
			}
		}
		entries.clear();
		lastUse.clear();
	}

	/** Releases and removes the entries not used since {@code last} ({@code now} is the time of the pass). */
	public synchronized void evictBefore(long last, long now) {
		for (Map.Entry<K, Long> use : new ArrayList<>(lastUse.entrySet())) {
			if (use.getValue() < last) {
				V value = entries.remove(use.getKey());
				lastUse.remove(use.getKey());
				if (value != null) {
					value.release();
				}
			}
		}
	}

	/** Releases the resources of all entries; the entries stay. */
	public synchronized void release() {
		entries.values().forEach(CacheValue::release);
	}

	public int size() {
		return entries.size();
	}

	public Collection<Map.Entry<K, V>> entries() {
		return entries.entrySet();
	}

	/** The entry map; reads and writes mark the entry as used now. */
	private class TimedMap extends java.util.AbstractMap<K, V> {

		@Override
		public V get(Object key) {
			V value = entries.get(key);
			if (value != null) {
				touch(key);
			}
			return value;
		}

		@Override
		public V put(K key, V value) {
			lastUse.put(key, System.currentTimeMillis());
			return entries.put(key, value);
		}

		@Override
		public V remove(Object key) {
			lastUse.remove(key);
			return entries.remove(key);
		}

		@Override
		public boolean containsKey(Object key) {
			return entries.containsKey(key);
		}

		@Override
		public V computeIfAbsent(K key, java.util.function.Function<? super K, ? extends V> create) {
			lastUse.put(key, System.currentTimeMillis());
			return entries.computeIfAbsent(key, create);
		}

		@Override
		public java.util.Set<Map.Entry<K, V>> entrySet() {
			return entries.entrySet();
		}

		@SuppressWarnings("unchecked")
		private void touch(Object key) {
			lastUse.put((K) key, System.currentTimeMillis());
		}
	}
}
