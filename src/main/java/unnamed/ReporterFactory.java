package unnamed;

/**
 * Makes the progress reporters of the program's tasks.
 */
public final class ReporterFactory {

	private ReporterFactory() {
	}

	/** A reporter of the named task (its text, where the name is a message key): its progress and messages go to the log. */
	public static ErrorReporter create(String name) {
		return (progress, message) -> Log.logger.info(Strings2.get(name) + ": " + (progress == null ? "" : Math.round(progress) + "% ")
				+ (message == null ? "" : message));
	}
}
