package unnamed;

/**
 * What came of a document dialog: its result code (saved, cancelled, removed, failed) and the reporter that
 * carries the messages of a failed save.
 */
public class DialogResult {

	private ResultCode code = ResultCode.NONE;
	private final ErrorReporter errorReporter = (progress, message) -> Log.logger.error(message);

	public ResultCode getCode() {
		return code;
	}

	public void setCode(ResultCode code) {
		this.code = code;
	}

	/** The reporter of the failure's messages (to the program's log). */
	public ErrorReporter getErrorReporter() {
		return errorReporter;
	}
}
