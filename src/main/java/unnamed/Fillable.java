package unnamed;

/**
 * A node that carries a shape matrix, filled (moved) point by point.
 */
public interface Fillable {

	gfx.Matrix4 getShape();

	void setShape(gfx.Matrix4 shape);

	/** Moves the shape by the offset; returns whether it changed. */
	boolean fillShape(float x, float y, float z, boolean accumulate);

	/** Moves the shape by the offset (in single precision). */
	default boolean fillShape(double x, double y, double z, boolean accumulate) {
		return fillShape((float) x, (float) y, (float) z, accumulate);
	}

	/** The place of the shape. */
	geometry.Position2 getBounds();

	/** Builds the shape of the node at the anchor. */
	gfx.Matrix4 createShape(gfx.Matrix3 anchor, ConfigStore2 config, boolean closed, boolean preferIntersection,
			boolean preferArea, boolean shadow);
}
