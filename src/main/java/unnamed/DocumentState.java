package unnamed;

/**
 * The state of a subscription or auto-loaded file compared with what the program has loaded: new, changed on disk
 * (outdated), the same (up to date), gone (deleted), unreadable (error) or not known yet.
 */
public enum DocumentState {
	UNDEFINED, NEW, OUTDATED, UP_TO_DATE, DELETED, ERROR;

	/** The column of the state in the per-state counts. */
	public int getIndex() {
		return ordinal();
	}

	public int index() {
		return getIndex();
	}
}
