package unnamed;

/**
 * Holder of the obfuscator's guard flags that the tree import reads in its loops; null: the normal path.
 */
public class FlagHolder {

	private static int[] flags;

	/** The guard flags (null: every loop checks for its next element). */
	public static int[] getFlags() {
		return flags;
	}
}
