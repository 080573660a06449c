package unnamed;

/**
 * The start of the program: chooses the session for the arguments, runs it and hands the result on.
 */
public abstract class BaseLauncher {

	/**
	 * Runs {@code launcher}: {@link #createApplication}, {@link #runSession}, then {@link #handleExitCode}.
	 */
	protected static void launch(BaseLauncher launcher, String[] args) {
		String[] arguments = args == null ? new String[0] : args;
		Session session = launcher.createApplication(arguments);
		ExitCode code = launcher.runSession(session, arguments);
		launcher.handleExitCode(code);
	}

	/** The session (user interface) for these arguments. */
	protected abstract DialogRegistry createApplication(String[] args);

	/** Runs the session; the result becomes the exit status. */
	protected abstract ExitCode runSession(Session session, String[] args);

	/** What to do with the result of the run. */
	protected void handleExitCode(ExitCode code) {
		if (code != ExitCode.SUCCESS) {
			System.exit(code.ordinal());
		}
	}
}
