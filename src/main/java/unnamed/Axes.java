package unnamed;

import gfx.Point32;
import gfx.Vector3;

import java.util.List;

import org.jogamp.vecmath.Tuple3d;

/**
 * A local orthonormal frame: an origin and three unit axes (z is the normal). Seen as a viewer's frame
 * (z up in the world), local x is to the right, y up and z forward.
 */
public class Axes {

	private final Point32 origin = new Point32();
	private final Vector3 xAxis = new Vector3(1, 0, 0);
	private final Vector3 yAxis = new Vector3(0, 1, 0);
	private final Vector3 zAxis = new Vector3(0, 0, 1);

	public Axes() {
	}

	/**
	 * Frame of the best-fit plane of the points: origin at the centroid, x along the largest spread,
	 * z along the normal. Null with fewer than 3 points.
	 */
	public static Axes fromPoints(List<Point32> points, boolean unused) {
		if (points == null || points.size() < 3) {
			return null;
		}
		FitResult fit = PointSetFitter.fit(points, null);
		Axes axes = new Axes();
		axes.origin.set(fit.center);
		axes.zAxis.set(fit.axes[0]);
		axes.xAxis.set(fit.axes[2]);
		axes.yAxis.cross(axes.zAxis, axes.xAxis);
		return axes;
	}

	public void setOrigin(Tuple3d p) {
		origin.set(p);
	}

	public void setPosition(Tuple3d position) {
		setOrigin(position);
	}

	/**
	 * Sets a viewer's orientation: heading (yaw about world z from x) and pitch (above the horizontal).
	 * @param degrees the angles are in degrees (else radians)
	 * @param pitchDown the pitch is measured downwards
	 */
	public void setOrientation(double yaw, double pitch, boolean degrees, boolean pitchDown) {
		double yw = degrees ? Math.toRadians(yaw) : yaw;
		double p = degrees ? Math.toRadians(pitch) : pitch;
		if (pitchDown) {
			p = -p;
		}
		double cy = Math.cos(yw), sy = Math.sin(yw), cp = Math.cos(p), sp = Math.sin(p);
		zAxis.set(cy * cp, sy * cp, sp); // forward
		xAxis.set(sy, -cy, 0); // right
		yAxis.cross(xAxis, zAxis); // up
	}

	/** The world point of the local point {@code (x, y, z)}. */
	public Point32 project(double x, double y, double z) {
		return toWorld(x, y, z);
	}

	/** Sets the normal (z axis) and picks x and y perpendicular to it. */
	public void setNormal(Tuple3d normal, boolean unused) {
		zAxis.set(normal);
		zAxis.normalize();
		Vector3 ref = Math.abs(zAxis.x) < 0.9 ? new Vector3(1, 0, 0) : new Vector3(0, 1, 0);
		yAxis.cross(zAxis, ref);
		yAxis.normalize();
		xAxis.cross(yAxis, zAxis);
	}

	/** Local coordinates of a world point. */
	public Point32 toLocal(Point32 p) {
		double dx = p.x - origin.x, dy = p.y - origin.y, dz = p.z - origin.z;
		return new Point32(dx * xAxis.x + dy * xAxis.y + dz * xAxis.z,
				dx * yAxis.x + dy * yAxis.y + dz * yAxis.z,
				dx * zAxis.x + dy * zAxis.y + dz * zAxis.z);
	}

	/** World point of local coordinates. */
	public Point32 toWorld(double x, double y, double z) {
		return new Point32(origin.x + x * xAxis.x + y * yAxis.x + z * zAxis.x,
				origin.y + x * xAxis.y + y * yAxis.y + z * zAxis.y,
				origin.z + x * xAxis.z + y * yAxis.z + z * zAxis.z);
	}
}
