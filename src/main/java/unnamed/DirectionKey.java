package unnamed;

/**
 * The direction-cosine fields of a reference frame (axis X, Y, Z, each with its x, y, z component).
 */
public enum DirectionKey implements AttributeKey {
	DIR_X_X, DIR_X_Y, DIR_X_Z, DIR_Y_X, DIR_Y_Y, DIR_Y_Z, DIR_Z_X, DIR_Z_Y, DIR_Z_Z
}
