package unnamed;

/**
 * The size properties of a scene object (its bounding-box dimensions).
 */
public enum DimensionAttr implements AttributeKey {
	DIMENSIONS
}
