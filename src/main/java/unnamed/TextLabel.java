package unnamed;

import app.cache.PointFilter;

import gfx.Point32;
import gfx.Point33;
import gfx.Vector3;

import java.util.List;

/**
 * A text label drawn on a plate: its margins, wrapping and clipping, alignment, outline, anchor and position.
 * Also lays out a plate's corners around its centre.
 */
public class TextLabel {

	public boolean wrapText;
	public boolean clipText;
	public int textAlign;
	public PointFilter filter;
	public boolean outlined;
	public boolean leftFlag;
	public double labelX;
	public double labelY;
	public double anchorX;
	public double rotation;
	private double left;
	private double top;
	private double right;
	private double bottom;

	public void setLeft(double left) {
		this.left = left;
	}

	public void setTop(double top) {
		this.top = top;
	}

	public void setRight(double right) {
		this.right = right;
	}

	public void setBottom(double bottom) {
		this.bottom = bottom;
	}

	/**
	 * Moves the four corners of a plate onto the rectangle of the given size centred on {@code center}, with its
	 * sides along {@code right} and along the part of {@code up} perpendicular to it; each corner keeps its
	 * quadrant.
	 */
	public static void layout(Vector3 right, Point32 center, Vector3 up, List<Point33> corners, double lengthU,
			double lengthV) {
		Vector3 u = new Vector3(right);
		u.normalize();
		Vector3 v = new Vector3(up);
		v.scaleAdd(-VectorMath.dot(v, u), u, v);
		v.normalize();
		for (Point33 corner : corners) {
			double du = (corner.x - center.x) * u.x + (corner.y - center.y) * u.y + (corner.z - center.z) * u.z;
			double dv = (corner.x - center.x) * v.x + (corner.y - center.y) * v.y + (corner.z - center.z) * v.z;
			double su = Math.signum(du) * lengthU / 2, sv = Math.signum(dv) * lengthV / 2;
			corner.set((float) (center.x + su * u.x + sv * v.x), (float) (center.y + su * u.y + sv * v.y),
					(float) (center.z + su * u.z + sv * v.z));
		}
	}
}
