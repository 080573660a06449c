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

	/** Adds the child element {@code name} holding {@code value} as text to {@code parent}. */
	public static Element addChild(Document document, Element parent, String name, Object value) {
		Element child = document.createElement(name);
		if (value != null) {
			child.setTextContent(value.toString());
		}
		parent.appendChild(child);
		return child;
	}
}
