package unnamed;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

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

	/**
	 * Reads a settings file of {@code key=value} lines into {@code store} (blank lines and lines starting with '#'
	 * are skipped; a later file overrides the keys of an earlier one). Returns the text of the file.
	 */
	public static String load(java.io.File file, ConfigStore2 store) {
		final String text;
		try {
			text = java.nio.file.Files.readString(file.toPath());
		} catch (java.io.IOException e) {
			throw new java.io.UncheckedIOException(e);
		}
		for (String line : text.split("\\R")) {
			String trimmed = line.trim();
			int separator = trimmed.indexOf('=');
			if (trimmed.isEmpty() || trimmed.startsWith("#") || separator < 0) {
				continue;
			}
			store.put(trimmed.substring(0, separator).trim(), trimmed.substring(separator + 1).trim());
		}
		return text;
	}

	/** {@code text} as a number (a whole number as an Integer or Long, else a Double); 0 for a blank text. */
	public static Number parseNumber(String text) {
		String trimmed = text == null ? "" : text.trim();
		if (trimmed.isEmpty()) {
			return 0;
		}
		try {
			return Long.valueOf(trimmed);
		} catch (NumberFormatException e) {
			return Double.valueOf(trimmed);
		}
	}

	/** {@code text} as a number, {@code defaultValue} if it is not one. */
	public static Double parse(String text, Double defaultValue) {
		try {
			return Double.valueOf(text.trim());
		} catch (NumberFormatException | NullPointerException e) {
			return defaultValue;
		}
	}

	/** Adds the child element {@code name} holding {@code value} as text to {@code parent}. */
	public static Element addChild(Document document, Element parent, String name, Object value) {
		Element child = document.createElement(name);
		if (value != null) {
			child.setTextContent(value.toString());
		}
		parent.appendChild(child);
		return child;
	}

	/** {@code text} as a number within {@code min} and {@code max}; throws if it is not a number or out of range. */
	public static Number parse(String text, double min, double max) {
		double value = Double.parseDouble(text.trim().replace(',', '.'));
		if (value < min || value > max) {
			throw new NumberFormatException(text + " is not within " + min + " and " + max);
		}
		return value;
	}
}
