package unnamed;

/**
 * The texts of the program's dialogs (by key, as {@link Messages}) and the current text of the text tool, kept
 * in the game settings.
 */
public class Messages2 {

	/** The text the text tool writes (the game setting "current_text"). */
	public static String currentText = "";

	/** The text of {@code key} in the user's language. */
	public static String get(String key) {
		return Messages.get(key);
	}
}
