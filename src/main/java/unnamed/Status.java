package unnamed;

/**
 * The phase of a stage a {@link StatusMessage} reports: still running, finished well, or failed.
 */
public enum Status {
	ONGOING, DONE_SUCCESS, DONE_FAIL
}
