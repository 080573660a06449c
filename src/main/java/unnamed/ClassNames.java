package unnamed;

/**
 * Turns a plugin class reference (a class name from a jar manifest, or a class file entry such as
 * {@code unnamed/CadExchangePlugin.class}) into the binary class name a class loader takes.
 */
public final class ClassNames {

	private ClassNames() {
	}

	public static String resolve(String name) {
		String result = name.trim();
		if (result.endsWith(".class")) {
			result = result.substring(0, result.length() - ".class".length());
		}
		return result.replace('/', '.').replace('\\', '.');
	}
}
