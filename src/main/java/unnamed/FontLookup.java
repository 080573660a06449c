package unnamed;

import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/** Finds an installed font family that can show its own name. */
class FontLookup {

	private static Set<String> families;

	/** Returns a plain 1-point font of the family, or null if it is not installed or cannot draw its name. */
	static synchronized Font find(String name) {
		if (name == null) {
			return null;
		}
		if (families == null) {
			families = new HashSet<>(Arrays.asList(GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames()));
		}
		if (!families.contains(name)) {
			return null;
		}
		Font font = new Font(name, Font.PLAIN, 1);
		return font.canDisplayUpTo(name) == -1 ? font : null;
	}
}
