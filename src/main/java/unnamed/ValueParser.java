package unnamed;

/**
 * Lenient number parsing.
 */
public final class ValueParser {

	private ValueParser() {
	}

	/** The integer in the text (surrounding blanks ignored), or the fallback when there is none. */
	public static Integer parse(String text, Integer fallback) {
		if (text == null) {
			return fallback;
		}
		try {
			return Integer.valueOf(text.trim());
		} catch (NumberFormatException e) {
			return fallback;
		}
	}
}
