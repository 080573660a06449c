package unnamed;

/**
 * Whether a property control may be edited; a hidden one (a tool panel's button) is not shown. The same states as
 * {@link Availability}.
 */
public enum EditState {
	ENABLED, READ_ONLY, HIDDEN
}
