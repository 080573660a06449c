package unnamed;

import gfx.Point32;
import gfx.Vector3;

/**
 * Result of a principal-axis fit of a point set: the centroid, the three principal axes
 * (smallest spread first) and the index of the main axis; or of a cylinder fit, its axis ends, shape and fit.
 */
public class FitResult {

	public Point32 center;

	public Vector3[] axes;

	public int axisIndex;

	/** Of a cylinder fit ({@link ShapeFitter}): the axis ends, the fitted shape, its group and the fit. */
	public Point32 start;

	public Point32 end;

	public BoxShape shape;

	public ShapeGroup group;

	public Constants fit;

	public FitResult() {
	}
}
