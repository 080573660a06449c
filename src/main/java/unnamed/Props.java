package unnamed;

/**
 * The general properties of an element shown in its property panel.
 */
public enum Props implements AttributeKey {
	NAME, CREATOR, DATE_CREATED, EXPORT
}
