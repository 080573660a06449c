package unnamed;

/**
 * The editable fields of a reference frame: its centre and its axes.
 */
public enum FieldKind implements AttributeKey {
	CENTER_X, CENTER_Y, CENTER_Z, DIR_X_X, DIR_X_Y, DIR_X_Z, DIR_Y_X, DIR_Y_Y, DIR_Y_Z, DIR_Z_X, DIR_Z_Y, DIR_Z_Z
}
