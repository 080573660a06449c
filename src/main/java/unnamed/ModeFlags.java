package unnamed;

/**
 * Obfuscator guard holder; its answers are ignored by the callers.
 */
public final class ModeFlags {

	private ModeFlags() {
	}

	public static boolean isStrict() {
		return false;
	}

	public static boolean isFast() {
		return false;
	}
}
