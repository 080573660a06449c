package unnamed;

/**
 * Obfuscator guard holder read by TileLoader: null keeps the loader on its normal path (retry after an
 * out-of-memory wait; tiles that use the caches skip the memory share).
 */
public final class CounterRegistry {

	private CounterRegistry() {
	}

	public static int[] getCounters() {
		return null;
	}
}
