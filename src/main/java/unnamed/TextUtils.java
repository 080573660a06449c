package unnamed;

/**
 * Text helpers for labels and menu entries.
 */
public final class TextUtils {

	private TextUtils() {
	}

	/**
	 * @param text   the text of a label or menu entry
	 * @param escape whether to escape it for an HTML label
	 * @return the text, trimmed (and escaped)
	 */
	public static String translate(String text, boolean escape) {
		if (text == null)
			return "";
		String s = text.trim();
		if (!escape)
			return s;
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	/** @return the text cut to at most {@code max} characters, ending with an ellipsis when cut */
	public static String truncate(String text, int max) {
		if (text == null || text.length() <= max)
			return text;
		return max <= 1 ? text.substring(0, Math.max(0, max)) : text.substring(0, max - 1) + "\u2026";
	}
}
