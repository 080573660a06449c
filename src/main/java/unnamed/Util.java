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
}
