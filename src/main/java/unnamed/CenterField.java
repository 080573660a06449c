package unnamed;

/**
 * The centre fields of a rectangular plate.
 */
public enum CenterField implements AttributeKey {
	CENTER_X, CENTER_Y, CENTER_Z
}
