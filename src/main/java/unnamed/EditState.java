package unnamed;

/**
 * Whether a property control may be edited.
 */
public enum EditState {
	ENABLED, READ_ONLY
}
