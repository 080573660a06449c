package unnamed;

import java.text.MessageFormat;

/**
 * A text of the program: a key of the resource bundle (see {@link Strings2}) with its arguments, put
 * together when it is shown ({@link #toString()}). Without a key ({@code new Messages(null, text)}) the
 * arguments are the text itself.
 */
public class Messages {

	/** The message without text. The other constants are the same message. */
	public static final Messages EMPTY = new Messages(null);
	public static final Messages DEFAULT = EMPTY;
	public static final Messages NONE = EMPTY;
	public static final Messages NORMAL = EMPTY;
	public static final Messages ICON_STYLE = EMPTY;
	public static final Messages defaultIcon = EMPTY;
	public static final Messages defaultTitle = EMPTY;
	public static final Messages group = EMPTY;
	public static final Messages instance = EMPTY;

	private final String key;
	private final Object[] args;

	public Messages(String key, Object... args) {
		this.key = key;
		this.args = args;
	}

	/**
	 * The text of {@code key} with {@code args} put in for {0}, {1}... .
	 * {@link #format}, {@link #getString}, {@link #localize}, {@link #getText} and {@link #a} are the same.
	 */
	public static String get(String key, Object... args) {
		String text = Strings2.get(key);
		return args.length == 0 ? text : new MessageFormat(text, Strings2.getLocale()).format(args);
	}

	public static String format(String key, Object... args) {
		return get(key, args);
	}

	public static String getString(String key, Object... args) {
		return get(key, args);
	}

	public static String localize(String key, Object... args) {
		return get(key, args);
	}

	public static String getText(String key, Object... args) {
		return get(key, args);
	}

	public static String a(String key, Object... args) {
		return get(key, args);
	}

	/** Whether the resource bundle has a text for {@code key}. */
	public static boolean hasKey(String key) {
		return Strings2.bundle.containsKey(key);
	}

	/** The message under the key {@code <key>.<name>}, with the same arguments. */
	public Messages child(String name) {
		return new Messages(key == null ? name : key + "." + name, args);
	}

	@Override
	public String toString() {
		if (key == null) {
			StringBuilder text = new StringBuilder();
			for (Object arg : args) {
				text.append(arg);
			}
			return text.toString();
		}
		return get(key, args);
	}
}
