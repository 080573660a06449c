package unnamed;

/**
 * State of a button or property row: usable, not shown, or shown but not editable.
 */
public enum Availability {
	ENABLED,
	HIDDEN,
	READ_ONLY
}
