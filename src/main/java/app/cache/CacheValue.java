package app.cache;

/**
 * A cached resource: its size in bytes and its release.
 *
 * @param <T> the resource type
 */
public abstract class CacheValue<T> {

	/** Obfuscator guard holder: normally null. */
	public static String controlFlag() {
		return null;
	}

	/** The memory the resource takes, in bytes ({@code approx}: an estimate will do). */
	public abstract long getByteSize(boolean approx);

	/** Frees the resource; it is loaded again when asked for. */
	abstract void release();
}
