package unnamed;

/**
 * Holder of a guard array left by the obfuscator (read by ItemRepository in its loops). It stays null, so the
 * loops test {@code hasNext()} before each element; writes are ignored.
 */
public final class SceneStore {

	public static final SceneStore instance = new SceneStore();

	private SceneStore() {
	}

	public Counter2[] getCounters() {
		return null;
	}

	public void setCounters(Counter2[] counters) {
	}
}
