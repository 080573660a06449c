package unnamed;

/**
 * The output format being written: its file suffix while a report format that carries no values is written
 * (the items then leave their values and labels out), null otherwise.
 */
public class FormatInfo {

	private static String formatSuffix;

	/** The suffix of the format being written (null: none, the items show everything). */
	public static String getFormatSuffix() {
		return formatSuffix;
	}
}
