package unnamed;

/**
 * Obfuscator guard holder: a remembered text that its callers test against null. It is normally
 * non-null, which keeps them on their normal path.
 */
public class PlacedItem {

	private static String current = "";

	private PlacedItem() {
	}

	public static String current() {
		return current;
	}

	public static void remember(String text) {
		current = text;
	}
}
