package unnamed;

/**
 * Parsing of numbers.
 */
public final class Parser {

	private Parser() {
	}

	/** {@code text} as a whole number, {@code defaultValue} if it is not one. */
	public static int parse(String text, int defaultValue) {
		try {
			return Integer.parseInt(text.trim());
		} catch (NumberFormatException | NullPointerException e) {
			return defaultValue;
		}
	}
}
