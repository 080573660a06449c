package unnamed;

/**
 * What the user asks for a row of the subscription table: ignore it, subscribe to it, update it.
 */
public enum ItemAction {
	IGNORE, SUBSCRIBE, UPDATE, UNKNOWN
}
