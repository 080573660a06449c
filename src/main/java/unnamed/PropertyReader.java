package unnamed;

import java.lang.reflect.Method;

/**
 * Reads a property of a document by its name: a named attribute (field or setting) of the document, else the value
 * of its getter ({@code title} reads {@code getTitle()}, {@code deferred} reads {@code isDeferred()}).
 */
public final class PropertyReader {

	private PropertyReader() {
	}

	/** The value of the property, or null when the document has none of that name. */
	public static Object read(String name, Document2 document) {
		if (name == null || name.isEmpty() || document == null) {
			return null;
		}
		Object value = document.getAttributes().get(name);
		if (value != null) {
			return value;
		}
		String suffix = Character.toUpperCase(name.charAt(0)) + name.substring(1);
		for (String prefix : new String[] { "get", "is" }) {
			try {
				Method getter = document.getClass().getMethod(prefix + suffix);
				return getter.invoke(document);
			} catch (ReflectiveOperationException e) {
				// no such getter: try the next form
			}
		}
		return null;
	}
}
