package unnamed;

/**
 * The transform properties of a scene object: its matrix, its centre and its Euler angles.
 */
public enum PivotKind implements AttributeKey {
	MATRIX, CENTER, EULER_ANGLES
}
