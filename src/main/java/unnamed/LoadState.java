package unnamed;

/** Where an item manager stands: not activated, activating, without application state, ready. */
public enum LoadState {
	UNACTIVATED, IN_PROGRESS, NOAPPSTATE, READY
}
