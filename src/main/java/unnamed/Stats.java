package unnamed;

/**
 * Guard counter left by the obfuscator (the same kind as {@link Counter2}); GameConfig counts on it only on a path
 * that is never taken, so the count has no effect.
 */
public class Stats {

	private static int count;

	public static int getCount() {
		return count;
	}

	public static void setCount(int value) {
		count = value;
	}
}
