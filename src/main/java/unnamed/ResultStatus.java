package unnamed;

/**
 * What became of the value an input handler collected: used, or refused.
 */
public enum ResultStatus {
	SUCCESS, FAILED
}
