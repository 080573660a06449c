package unnamed;

/**
 * The shared reporters: {@link #DEFAULT} sends progress and messages to the log.
 */
public final class Setting {

	/** Reports to the program's log. */
	public static final ErrorReporter DEFAULT = (progress, message) -> {
		if (message != null)
			Log.logger.info(message);
	};

	/** Same as {@link #DEFAULT}. */
	public static final ErrorReporter DEFAULT_REPORTER = DEFAULT;

	private Setting() {
	}
}
