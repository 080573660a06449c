package unnamed;

/**
 * The drawing options of an element set in its property panel.
 */
public enum Field implements AttributeKey {
	TRANPARENCY, PROPAGATE
}
