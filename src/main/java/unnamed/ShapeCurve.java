package unnamed;

/** The outline curve of a planar shape, for the distance of points from it. */
public abstract class ShapeCurve {

	/** Whether the curve is defined (enough distinct points). */
	public abstract boolean isValid();

	/** The distance of a point from the curve. */
	public abstract double distanceTo(double x, double y, double z);
}
