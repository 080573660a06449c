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

	/** The colour as "#rrggbb" (null: empty text). */
	public static String toHex(java.awt.Color color) {
		return color == null ? "" : String.format("#%06x", color.getRGB() & 0xffffff);
	}
}
