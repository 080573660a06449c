package unnamed;

/**
 * The outcome of a step that may be skipped: success, skipped or failed.
 */
public enum Outcome {
	SUCCESS, SKIP, FAIL
}
