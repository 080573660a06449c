package unnamed;

/**
 * The centre fields of a planar shape.
 */
public enum CenterKey implements AttributeKey {
	CENTER_X, CENTER_Y, CENTER_Z
}
