package unnamed;

/**
 * Guard counter left by the obfuscator, read in the conditions of ActionToolBar and BasePropertyGroup.
 * Each getter returns the value under which its callers take their normal path.
 */
public class Counter3 {

	private Counter3() {
	}

	/** Zero: a non-zero flag makes ActionToolBar take its first popup item without a size check. */
	public static int getFlag() {
		return 0;
	}

	/** Non-zero: a zero value makes ActionToolBar take its first action without a hasNext() check. */
	public static int getValue() {
		return 1;
	}

	/** Zero: a non-zero flag makes BasePropertyGroup add hidden toggle rows. */
	public static int flag() {
		return 0;
	}

	/** Non-zero: a zero mode makes BasePropertyGroup add a hidden localize row. */
	public static int mode() {
		return 1;
	}
}
