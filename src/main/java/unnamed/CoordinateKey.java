package unnamed;

/**
 * The centre fields of a reference frame.
 */
public enum CoordinateKey implements AttributeKey {
	CENTER_X, CENTER_Y, CENTER_Z
}
