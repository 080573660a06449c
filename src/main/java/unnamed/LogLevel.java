package unnamed;

/**
 * The kind of a message shown to the user (error, warning, question or plain information).
 */
public enum LogLevel {
	ERROR,
	WARNING,
	QUESTION,
	INFO;

	/** The lower-case name of the level, as used for keys (e.g. "info"). */
	public String label() {
		return name().toLowerCase(java.util.Locale.ROOT);
	}
}
