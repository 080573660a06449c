package unnamed;

import gfx.Point32;

import java.util.List;

/**
 * A circle or arc fitted to a group of points: world centre, radius, rms error and the ids of its points.
 */
public class PointCluster {

	public Point32 center;

	public double radius;

	public double error;

	public List<Integer> pointIds;

	public Axes axes;

	/** The points of the circle (world coordinates). */
	public List<Hit> points;

	/** The plane of the circle (its normal is the circle's axis). */
	public Axes getOrientation() {
		return axes;
	}

	/** The plane the circle was fitted in (its normal is the circle's axis); same as {@link #getOrientation()}. */
	public Axes getSource() {
		return axes;
	}

	public PointCluster() {
	}

	public double getX() {
		return center.x;
	}

	public double getY() {
		return center.y;
	}

	public double getZ() {
		return center.z;
	}
}
