package unnamed;

import java.util.regex.Pattern;

/**
 * The kind of application licence: a license4j licence or a Cryptlex one.
 */
public enum LicenceType {
	UNDEFINED,
	LICENSE4J,
	CRYPTLEX;

	/** license4j licence keys: five groups of five letters or digits. */
	private static final Pattern LICENSE4J_KEY = Pattern.compile("[A-Z0-9]{5}(-[A-Z0-9]{5}){4}");

	/** Cryptlex licence keys: six groups of six letters or digits. */
	private static final Pattern CRYPTLEX_KEY = Pattern.compile("[A-Z0-9]{6}(-[A-Z0-9]{6}){5}");

	/**
	 * The licence type a key is written for (from its form only, nothing is validated here).
	 */
	public static LicenceType parse(String key) {
		if (key == null)
			return UNDEFINED;
		String k = key.trim().toUpperCase();
		if (CRYPTLEX_KEY.matcher(k).matches())
			return CRYPTLEX;
		if (LICENSE4J_KEY.matcher(k).matches())
			return LICENSE4J;
		return UNDEFINED;
	}
}
