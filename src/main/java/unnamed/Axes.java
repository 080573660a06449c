package unnamed;

import gfx.Matrix3;
import gfx.Point32;
import gfx.Point33;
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

	/** A copy of {@code other}. */
	public Axes(Axes other) {
		origin.set(other.origin);
		xAxis.set(other.xAxis);
		yAxis.set(other.yAxis);
		zAxis.set(other.zAxis);
	}

	/** The frame of a transform: origin at its translation, axes along its (normalised) columns. */
	public Axes(org.jogamp.vecmath.Matrix4f transform) {
		origin.set(transform.m03, transform.m13, transform.m23);
		xAxis.set(transform.m00, transform.m10, transform.m20);
		yAxis.set(transform.m01, transform.m11, transform.m21);
		zAxis.set(transform.m02, transform.m12, transform.m22);
		xAxis.normalize();
		yAxis.normalize();
		zAxis.normalize();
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

	/** The origin of the frame, as a float point. */
	public Point33 getCenter() {
		return new Point33(getOrigin());
	}

	/** The origin as the eye position of a camera placed on the axes. */
	public gfx.Point33 getEyePosition() {
		return new gfx.Point33(getOrigin());
	}

	public Point32 getOrigin() {
		return origin;
	}

	/** The local x axis. */
	public Vector3 getAxisA() {
		return xAxis;
	}

	/** The local y axis. */
	public Vector3 getAxisB() {
		return yAxis;
	}

	/** The local z axis (the normal of the frame's plane). */
	/** The normal of the plane as a direction. */
	public geometry.Direction getDirection() {
		return new geometry.Direction(getNormal());
	}

	public Vector3 getNormal() {
		return zAxis;
	}

	/** The position of a world point along the local x axis. */
	public double projectionOf(Tuple3d p) {
		return projectX(p);
	}

	/** The signed distance of a world point from the frame's plane (along the normal). */
	public double distanceTo(Tuple3d p) {
		return projectZ(p);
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

	/** Sets the direction (z axis) and picks x and y perpendicular to it (as {@link #setNormal}). */
	public void setDirection(Tuple3d direction, boolean unused) {
		setNormal(direction, unused);
	}

	/** Sets x along {@code xAxis}, y along the part of {@code yAxis} perpendicular to it, and z = x cross y. */
	public void setAxes(Tuple3d xAxis, Tuple3d yAxis, boolean unused, boolean unused2) {
		this.xAxis.set(xAxis);
		this.xAxis.normalize();
		Vector3 y = new Vector3(yAxis);
		y.scaleAdd(-VectorMath.dot(y, this.xAxis), this.xAxis, y);
		y.normalize();
		this.yAxis.set(y);
		this.zAxis.cross(this.xAxis, this.yAxis);
	}

	/** Local coordinates of a world point (single precision). */
	public Point33 toLocal(Point33 p) {
		Point32 local = toLocal(new Point32(p));
		return new Point33(local);
	}

	/** Local coordinates of a world point. */
	public Point32 toLocal(double x, double y, double z) {
		return new Point32(localX(x, y, z), localY(x, y, z), localZ(x, y, z));
	}

	/** The world point of local coordinates. */
	public Point32 localPoint(float x, float y, float z) {
		return localOffset(x, y, z);
	}

	/** The world point at a local offset from the origin. */
	public Point32 localOffset(double x, double y, double z) {
		return new Point32(worldX(x, y, z), worldY(x, y, z), worldZ(x, y, z));
	}

	public double localX(double x, double y, double z) {
		return (x - origin.x) * xAxis.x + (y - origin.y) * xAxis.y + (z - origin.z) * xAxis.z;
	}

	public double localY(double x, double y, double z) {
		return (x - origin.x) * yAxis.x + (y - origin.y) * yAxis.y + (z - origin.z) * yAxis.z;
	}

	public double localZ(double x, double y, double z) {
		return (x - origin.x) * zAxis.x + (y - origin.y) * zAxis.y + (z - origin.z) * zAxis.z;
	}

	/** Local x of a world point. */
	public double projectX(Tuple3d p) {
		return localX(p.x, p.y, p.z);
	}

	public double projectY(Tuple3d p) {
		return localY(p.x, p.y, p.z);
	}

	public double projectZ(Tuple3d p) {
		return localZ(p.x, p.y, p.z);
	}

	/** World x of a local point. */
	public double worldX(double x, double y, double z) {
		return origin.x + x * xAxis.x + y * yAxis.x + z * zAxis.x;
	}

	public double worldY(double x, double y, double z) {
		return origin.y + x * xAxis.y + y * yAxis.y + z * zAxis.y;
	}

	public double worldZ(double x, double y, double z) {
		return origin.z + x * xAxis.z + y * yAxis.z + z * zAxis.z;
	}

	/** The local-to-world transform (the axes as columns, the origin as translation). */
	public Matrix3 getTransform() {
		Matrix3 m = new Matrix3();
		m.setIdentity();
		m.setColumn(0, xAxis.x, xAxis.y, xAxis.z, 0);
		m.setColumn(1, yAxis.x, yAxis.y, yAxis.z, 0);
		m.setColumn(2, zAxis.x, zAxis.y, zAxis.z, 0);
		m.setColumn(3, origin.x, origin.y, origin.z, 1);
		return m;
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

	/** The x axis in single precision (a copy). */
	public gfx.FloatVector3 getXAxis() {
		return new gfx.FloatVector3(xAxis);
	}

	/** The y axis in single precision (a copy). */
	public gfx.FloatVector3 getYAxis() {
		return new gfx.FloatVector3(yAxis);
	}

	/** The z axis in single precision (a copy). */
	public gfx.FloatVector3 getZAxis() {
		return new gfx.FloatVector3(zAxis);
	}

	/** The origin in single precision. */
	public gfx.Vec2 getVector2() {
		gfx.Vec2 v = new gfx.Vec2();
		v.set((float) origin.x, (float) origin.y, (float) origin.z);
		return v;
	}

	/** The x component of a direction in this frame. */
	public double coordX(double x, double y, double z) {
		return x * xAxis.x + y * xAxis.y + z * xAxis.z;
	}

	/** The y component of a direction in this frame. */
	public double coordY(double x, double y, double z) {
		return x * yAxis.x + y * yAxis.y + z * yAxis.z;
	}

	/** The z component of a direction in this frame. */
	public double coordZ(double x, double y, double z) {
		return x * zAxis.x + y * zAxis.y + z * zAxis.z;
	}

	/** The local x axis. */
	public Vector3 xAxis() {
		return xAxis;
	}

	/** The local y axis. */
	public Vector3 yAxis() {
		return yAxis;
	}

	/** The local z axis. */
	public Vector3 zAxis() {
		return zAxis;
	}

	/** Same as {@link #setAxes(Tuple3d, Tuple3d, boolean, boolean)} with single-precision axes. */
	public void setAxes(org.jogamp.vecmath.Tuple3f xAxis, org.jogamp.vecmath.Tuple3f yAxis, boolean unused,
			boolean unused2) {
		setAxes(new Vector3(xAxis), new Vector3(yAxis), unused, unused2);
	}

	/**
	 * Where a ray meets the rectangle of this frame's xy plane that is {@code width} long along x and {@code height}
	 * high along y, centred on the origin (as the side faces of ExtrudedPolygon are); null if it misses.
	 * @param includeEnd a hit on the rectangle's border counts
	 */
	public RayHit intersect(Point32 start, Vector3 direction, boolean includeEnd, double width, float height) {
		double denom = VectorMath.dot(direction, zAxis);
		if (Math.abs(denom) < 1.0e-12) {
			return null;
		}
		double t = VectorMath.dot(VectorMath.difference(start, origin), zAxis) / denom;
		if (t < 0) {
			return null;
		}
		Point32 p = addScaledPoint(start, direction, t);
		double u = projectX(p), v = projectY(p);
		double h = Math.abs(height);
		boolean inside = includeEnd ? Math.abs(u) <= width / 2 && Math.abs(v) <= h / 2
				: Math.abs(u) < width / 2 && Math.abs(v) < h / 2;
		if (!inside) {
			return null;
		}
		RayHit hit = new RayHit() {
		};
		hit.setPoint(p);
		hit.setNormal(new gfx.FloatVector3(zAxis));
		return hit;
	}

	private static Point32 addScaledPoint(Point32 p, Vector3 v, double t) {
		return new Point32(p.x + t * v.x, p.y + t * v.y, p.z + t * v.z);
	}

	/** Same as {@link #setOrigin(Tuple3d)} with a single-precision point. */
	public void setOrigin(org.jogamp.vecmath.Tuple3f p) {
		origin.set(p.x, p.y, p.z);
	}

	/** Turns the frame to the plane: z along its normal (the origin stays). */
	public void alignTo(Plane3D plane) {
		if (plane != null && plane.getAxes() != null) {
			Axes a = plane.getAxes();
			setAxes(a.getAxisA(), a.getAxisB(), false, false);
		}
	}

	/** The frame as text: origin, x, y and z axis, twelve numbers separated by spaces ({@link #parse}). */
	public String describe() {
		StringBuilder sb = new StringBuilder();
		for (org.jogamp.vecmath.Tuple3d t : new org.jogamp.vecmath.Tuple3d[] { origin, xAxis, yAxis, zAxis }) {
			sb.append(sb.length() > 0 ? " " : "").append(t.x).append(' ').append(t.y).append(' ').append(t.z);
		}
		return sb.toString();
	}

	/** Reads the frame from the text of {@link #describe()}; leaves it as it is if the text does not hold twelve numbers. */
	public void parse(String text) {
		String[] parts = text == null ? new String[0] : text.trim().split("[\\s,;]+");
		if (parts.length < 12) {
			return;
		}
		double[] v = new double[12];
		try {
			for (int i = 0; i < 12; i++) {
				v[i] = Double.parseDouble(parts[i]);
			}
		} catch (NumberFormatException ex) {
			return;
		}
		origin.set(v[0], v[1], v[2]);
		xAxis.set(v[3], v[4], v[5]);
		yAxis.set(v[6], v[7], v[8]);
		zAxis.set(v[9], v[10], v[11]);
	}

	/** The local-to-world transform in single precision. */
	public gfx.Transform toTransform() {
		return new gfx.Transform(getTransform());
	}

	/** A frame at {@code origin} whose z axis is {@code direction} (x kept as near this frame's x as it can be). */
	public Axes withDirection(Tuple3d origin, Tuple3d direction) {
		Axes a = new Axes(this);
		a.setOrigin(origin);
		if (direction != null) {
			a.setNormal(direction, false);
		}
		return a;
	}

	/** The angle (radians) from the x axis to a direction, turning about z, the direction taken in the x/y plane. */
	public double angleTo(Tuple3d direction) {
		if (direction == null) {
			return 0.0;
		}
		double u = direction.x * xAxis.x + direction.y * xAxis.y + direction.z * xAxis.z;
		double v = direction.x * yAxis.x + direction.y * yAxis.y + direction.z * yAxis.z;
		return Math.atan2(v, u);
	}

	/** A copy turned about its own x, y and z axes (radians, in that order), about the origin. */
	public Axes rotated(double ax, double ay, double az) {
		Axes a = new Axes(this);
		a.turn(a.xAxis, ax);
		a.turn(a.yAxis, ay);
		a.turn(a.zAxis, az);
		return a;
	}

	/** Turns the three axes about a unit axis by an angle (Rodrigues). */
	private void turn(Vector3 axis, double angle) {
		if (angle == 0.0) {
			return;
		}
		Vector3 k = new Vector3(axis);
		double c = Math.cos(angle), s = Math.sin(angle);
		for (Vector3 v : new Vector3[] { xAxis, yAxis, zAxis }) {
			Vector3 cross = new Vector3();
			cross.cross(k, v);
			double dot = k.dot(v);
			v.set(v.x * c + cross.x * s + k.x * dot * (1 - c), v.y * c + cross.y * s + k.y * dot * (1 - c),
					v.z * c + cross.z * s + k.z * dot * (1 - c));
		}
	}

	/**
	 * The corners of a {@code width} by {@code height} rectangle in the frame's xy plane, centred on the local
	 * point (x, y, z), in the world, anticlockwise about the normal.
	 */
	public List<Point33> outline(double x, double y, double z, double width, double height) {
		List<Point33> corners = new java.util.ArrayList<Point33>(4);
		corners.add(new Point33(toWorld(x - width / 2, y - height / 2, z)));
		corners.add(new Point33(toWorld(x + width / 2, y - height / 2, z)));
		corners.add(new Point33(toWorld(x + width / 2, y + height / 2, z)));
		corners.add(new Point33(toWorld(x - width / 2, y + height / 2, z)));
		return corners;
	}

	/** A world direction in the frame: its components along the x, y and z axes. */
	public Vector3 transformVector(double x, double y, double z) {
		return new Vector3(x * xAxis.x + y * xAxis.y + z * xAxis.z, x * yAxis.x + y * yAxis.y + z * yAxis.z,
				x * zAxis.x + y * zAxis.y + z * zAxis.z);
	}

	/** Turns the frame over to face the other way: the normal and the x axis reversed, y and the origin kept. */
	public void invert() {
		xAxis.negate();
		zAxis.negate();
	}

	/** The world vector of a local vector (x, y, z). */
	public Vector3 toGlobalDirection(double x, double y, double z) {
		return new Vector3(x * xAxis.x + y * yAxis.x + z * zAxis.x, x * xAxis.y + y * yAxis.y + z * zAxis.y,
				x * xAxis.z + y * yAxis.z + z * zAxis.z);
	}

	/** The length of a world vector as measured in the frame's plane (its part along the normal left out). */
	public double lengthOf(double x, double y, double z) {
		double lx = x * xAxis.x + y * xAxis.y + z * xAxis.z;
		double ly = x * yAxis.x + y * yAxis.y + z * yAxis.z;
		return Math.sqrt(lx * lx + ly * ly);
	}

	/** Whether another frame's origin lies within {@code distance} and its normal within {@code angle} (radians). */
	public boolean isNear(Axes other, double distance, double angle) {
		if (other == null)
			return false;
		if (origin.distance(other.origin) > distance)
			return false;
		double cos = VectorMath.dot(zAxis, other.zAxis);
		return Math.acos(Math.max(-1.0, Math.min(1.0, cos))) <= angle;
	}
}
