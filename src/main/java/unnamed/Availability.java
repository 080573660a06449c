package unnamed;

/**
 * State of a button or property row: usable, not shown, shown but not editable, or shown but not usable.
 */
public enum Availability {
	ENABLED,
	HIDDEN,
	READ_ONLY,
	DISABLED
}
