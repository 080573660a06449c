package unnamed;

import gfx.Point32;
import gfx.Vector3;

/**
 * Result of a principal-axis fit of a point set: the centroid, the three principal axes
 * (smallest spread first) and the index of the main axis.
 */
public class FitResult {

	public Point32 center;

	public Vector3[] axes;

	public int axisIndex;

	public FitResult() {
	}
}
