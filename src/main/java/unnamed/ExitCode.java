package unnamed;

/**
 * How a run of the program ends. The process exit status is the ordinal, so the order of the constants matters.
 */
public enum ExitCode {
	SUCCESS,
	USER_ABORT,
	LICENCE_REJECTED,
	NOTALLOAWED_BYADMIN,
	FAILED,
	NO_PROJECT,
	PROJECT_SECURITY,
	DUPLICATE_PROJECT
}
