package unnamed;

import gfx.FloatVector3;
import gfx.Point32;
import gfx.Point33;

/**
 * A point sample of a cloud or a point where a surface was hit: position, colour (ARGB) and optionally a normal.
 */
public class Hit implements gfx.Point3 {

	protected double x;
	protected double y;
	protected double z;
	protected int color;

	public Hit(double x, double y, double z, int color) {
		this.x = x;
		this.y = y;
		this.z = z;
		this.color = color;
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public double getZ() {
		return z;
	}

	public double x() {
		return getX();
	}

	public double y() {
		return getY();
	}

	public double z() {
		return getZ();
	}

	public int getColor() {
		return color;
	}

	public Point32 getPoint() {
		return new Point32(getX(), getY(), getZ());
	}

	public Point33 getPosition() {
		return new Point33((float) getX(), (float) getY(), (float) getZ());
	}

	/** The measured value of the hit: its point. */
	public Point32 getMeasure() {
		return getPoint();
	}

	/** The surface normal at the point, null when unknown. */
	public FloatVector3 getNormal() {
		return null;
	}
}
