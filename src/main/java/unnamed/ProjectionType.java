package unnamed;

/** The camera projection of a 3D view. */
public enum ProjectionType {
	PERSPECTIVE,
	ORTHOGRAPHIC
}
