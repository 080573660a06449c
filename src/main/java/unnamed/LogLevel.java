package unnamed;

/**
 * The kind of a message shown to the user (error, warning, question or plain information).
 */
public enum LogLevel {
	ERROR,
	WARNING,
	QUESTION,
	INFO
}
