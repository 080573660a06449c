package unnamed;

/**
 * Where a file sent to validation stands: waiting for a decision, validated or refused.
 */
public enum PendingState {
	PENDING, VALIDATED, REFUSED
}
