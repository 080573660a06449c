package unnamed;

/**
 * Number tests.
 */
public final class Numbers {

	private Numbers() {
	}

	/** Whether {@code text} is a whole number. */
	public static boolean isInteger(String text) {
		return text != null && text.trim().matches("[-+]?\\d+");
	}
}
