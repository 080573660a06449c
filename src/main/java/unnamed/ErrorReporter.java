package unnamed;

import java.util.function.BiConsumer;

/**
 * Progress and message sink of a long-running job: {@link #accept(Float, String)} takes the progress in percent
 * (null: unchanged, negative: failed) and a status text; the messages go to the program's log.
 */
public interface ErrorReporter extends BiConsumer<Float, String> {

	/** Sets the status text of the job (reported as a message). */
	default void setStatus(String status) {
		report(status);
	}

	/** Reports a status message. */
	default void report(String message) {
		info(message);
	}

	/** Logs a debug message. */
	default void debug(String message) {
		Log.logger.debug(message);
	}

	/** Logs an informational message. */
	default void info(String message) {
		Log.logger.info(message);
	}

	/** Logs a warning. */
	default void warn(String message) {
		Log.logger.warn(message);
	}

	/** Logs an error. */
	default void error(String message) {
		Log.logger.error(message);
	}

	/** Reports that the job has failed (progress -1) and logs the message as an error. */
	default void fail(String message) {
		accept(-1f, message);
		error(message);
	}

	/** Returns a reporter for a part of the job: its progress goes to progress, its messages to this reporter. */
	default ErrorReporter subtask(BiConsumer<Float, String> progress) {
		final ErrorReporter parent = this;
		return new ErrorReporter() {
			@Override
			public void accept(Float current, String message) {
				progress.accept(current, message);
			}

			@Override
			public void info(String message) {
				parent.info(message);
			}

			@Override
			public void warn(String message) {
				parent.warn(message);
			}

			@Override
			public void error(String message) {
				parent.error(message);
			}
		};
	}

	/** Reports a status text (progress unchanged). */
	default void status(String message) {
		accept(null, message);
	}

	/** Reports that the job has failed: {@link #fail(String)}. */
	default void failure(String message) {
		fail(message);
	}

	/** Reports a message at a level (the log level name, e.g. {@link KeyedLineStore#traceLevel}). */
	default void report(String level, Messages message) {
		info(message.toString());
	}

	/** Reports a message of a severity: errors as errors, warnings as warnings, the rest as information. */
	default void report(Severity severity, String message) {
		if (severity == Severity.ERROR) {
			error(message);
		} else if (severity == Severity.WARNING) {
			warn(message);
		} else {
			info(message);
		}
	}

	/** Reports a message. */
	default void report(Messages message) {
		info(message.toString());
	}

	/** Reports an exception as an error. */
	default void wrap(Exception e) {
		error(Log.stackTrace(e));
	}

	/** Sets the least level reported (0: everything). */
	default void setLevel(int level) {
	}

	/** Reports that the job is done. */
	default void finish() {
		accept(100f, null);
	}

	/** Reports the end of the job: failed, or done. */
	default void finish(boolean failed) {
		if (failed)
			accept(-1f, null);
		else
			finish();
	}
}
