package unnamed;

/**
 * Actions that are handed to the session ({@link Session#dispatch}).
 */
public enum ActionType {
	UPDATE_3DVIEW
}
