package unnamed;

import java.awt.Component;

import javax.swing.SwingUtilities;

/**
 * Component helpers.
 */
public final class Util {

	private Util() {
	}

	/** The component itself if it is of the given class, else its nearest ancestor of that class, or null. */
	public static Component findAncestor(Component component, Class<?> type) {
		if (component == null || type.isInstance(component))
			return component;
		return SwingUtilities.getAncestorOfClass(type, component);
	}

	/** {@code value} held within {@code min}..{@code max}. */
	public static double clamp(double value, double min, double max) {
		return Math.max(min, Math.min(max, value));
	}

	/** Whether the text is null or has no characters. */
	public static boolean isEmpty(String text) {
		return text == null || text.isEmpty();
	}

	/** Whether the collection is non-null and holds something. */
	public static boolean isNotEmpty(java.util.Collection<?> items) {
		return items != null && !items.isEmpty();
	}
}
