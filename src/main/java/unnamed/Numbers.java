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

	/** The colour as "r g b" (0-255; null: empty text). */
	public static String formatColor(java.awt.Color color) {
		return color == null ? "" : color.getRed() + " " + color.getGreen() + " " + color.getBlue();
	}

	/** Whether the number is of an integer type. */
	public static boolean isIntegral(Number number) {
		return number instanceof Integer || number instanceof Long || number instanceof Short
				|| number instanceof Byte || number instanceof java.math.BigInteger;
	}

	/** The date as yyyy-MM-dd (null: empty text). */
	public static String format(java.time.LocalDate date) {
		return date == null ? "" : date.toString();
	}
}
