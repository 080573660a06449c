package app.cache;

/**
 * A cached resource: its size in bytes and its release.
 *
 * @param <T> the resource type
 */
public interface CacheValue<T> {

	/** Obfuscator guard holder: normally null. */
	static String controlFlag() {
		return null;
	}

	/** The memory the resource takes, in bytes ({@code loadedOnly}: 0 while it is not loaded). */
	long getByteSize(boolean loadedOnly);

	/** Frees the resource; it is loaded again when asked for. */
	void release();
}
