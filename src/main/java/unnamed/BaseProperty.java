package unnamed;

/**
 * The base properties of a round solid: its outline area and its radius.
 */
public enum BaseProperty implements AttributeKey {
	AREA, RADIUS
}
