package unnamed;

/**
 * Obfuscator guard holder read by the notification cards: {@link #getFlag()} non-zero and {@link #getMode()}
 * zero keep them on their normal path (hover cards without the list icon, item loops with their bounds check).
 */
public final class RecoverableDialog {

	private static int flag = 1;

	private RecoverableDialog() {
	}

	public static int getFlag() {
		return flag;
	}

	public static void setFlag(int value) {
		flag = value;
	}

	public static int getMode() {
		return 0;
	}
}
