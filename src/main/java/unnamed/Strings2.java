package unnamed;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * The program's texts in the chosen language, read from the resource bundle {@code unnamed/messages*.properties}.
 * A key that the bundle does not hold stands for itself.
 * {@link #translate}, {@link #localize}, {@link #lookup} and {@link #text} are the same as {@link #get}.
 */
public class Strings2 {

	private static final String BUNDLE = "unnamed.messages";

	private static Locale locale = Locale.getDefault();

	static ResourceBundle bundle = ResourceBundle.getBundle(BUNDLE, locale);

	/** Reads the texts for the default locale. */
	public static void init() {
		setLocale(Locale.getDefault());
	}

	/** Reads the texts for {@code newLocale}. */
	public static void setLocale(Locale newLocale) {
		locale = newLocale;
		bundle = ResourceBundle.getBundle(BUNDLE, newLocale);
	}

	public static Locale getLocale() {
		return locale;
	}

	/** The text of {@code key}; the key itself if there is none. */
	public static String get(String key) {
		return bundle.containsKey(key) ? bundle.getString(key) : key;
	}

	public static String translate(String key) {
		return get(key);
	}

	public static String localize(String key) {
		return get(key);
	}

	public static String lookup(String key) {
		return get(key);
	}

	public static String text(String key) {
		return get(key);
	}
}
