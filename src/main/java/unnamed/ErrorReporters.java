package unnamed;

/**
 * Makes the {@link ErrorReporter}s of jobs.
 */
public final class ErrorReporters {

	private ErrorReporters() {
	}

	/** A reporter for the job {@code name}: its progress and status texts go to the program's log. */
	public static ErrorReporter create(String name) {
		return new ErrorReporter() {
			@Override
			public void accept(Float progress, String message) {
				if (message != null) {
					Log.logger.info(name + ": " + message);
				}
			}
		};
	}
}
