package unnamed;

import gfx.Point32;
import gfx.Vector3;

import java.util.List;
import java.util.Map;

/**
 * A cylinder between two handles (its axis end points) with a radius.
 */
public class BoxShape extends Constraint2 {

	protected Point32 start = new Point32();
	protected Point32 end = new Point32();
	protected double radius;

	public BoxShape(Session session, Context context) {
		super(session, context);
	}

	/** Places the cylinder: axis from {@code start} to {@code end}, radius {@code radius}. */
	public void setEndpoints(Point32 start, Point32 end, double radius) {
		this.start = new Point32(start);
		this.end = new Point32(end);
		this.radius = radius;
		this.length = start.distance(end);
		anchor = new Point32((start.x + end.x) / 2, (start.y + end.y) / 2, (start.z + end.z) / 2);
		dirty = true;
	}

	/** Which faces of the shape are drawn (by face index). */
	protected boolean[] faces;

	public void setFaces(boolean[] faces) {
		this.faces = faces;
		dirty = true;
	}

	public Point32 getStart() {
		return start;
	}

	public Point32 getEnd() {
		return end;
	}

	public double getRadius() {
		return radius;
	}


	/** The number of sides the cylinder is drawn with. */
	private static final int SIDES = 32;

	/** The cylinder's side, and its end caps where {@link #setFaces} sets them (start, end). */
	@Override
	public SceneNode render(Constraint3 view, Object owner) {
		Vector3 axis = new Vector3(end.x - start.x, end.y - start.y, end.z - start.z);
		if (!(axis.length() > 0) || !(radius > 0))
			return new SceneNode(null);
		axis.normalize();
		Vector3 u = Math.abs(axis.x) < 0.9 ? new Vector3(1, 0, 0) : new Vector3(0, 1, 0);
		Vector3 v = new Vector3();
		v.cross(axis, u);
		v.normalize();
		u.cross(v, axis);
		java.util.List<Point32> triangles = new java.util.ArrayList<>();
		for (int i = 0; i < SIDES; i++) {
			double a0 = 2 * Math.PI * i / SIDES, a1 = 2 * Math.PI * (i + 1) / SIDES;
			Point32 s0 = rim(start, u, v, a0), s1 = rim(start, u, v, a1), e0 = rim(end, u, v, a0), e1 = rim(end, u, v, a1);
			triangles.add(s0); triangles.add(s1); triangles.add(e1);
			triangles.add(s0); triangles.add(e1); triangles.add(e0);
			if (faces != null && faces.length > 0 && faces[0]) {
				triangles.add(new Point32(start)); triangles.add(s1); triangles.add(s0);
			}
			if (faces != null && faces.length > 1 && faces[1]) {
				triangles.add(new Point32(end)); triangles.add(e0); triangles.add(e1);
			}
		}
		return trianglesNode(triangles, owner);
	}

	private Point32 rim(Point32 center, Vector3 u, Vector3 v, double angle) {
		double cu = radius * Math.cos(angle), sv = radius * Math.sin(angle);
		return new Point32(center.x + cu * u.x + sv * v.x, center.y + cu * u.y + sv * v.y, center.z + cu * u.z + sv * v.z);
	}

	/**
	 * Where a ray first hits the cylinder (its side or an end cap), with the surface normal and the shape's colour;
	 * null if it misses.
	 */
	@Override
	public Hit intersect(Point32 origin, Vector3 direction) {
		Vector3 a = VectorMath.direction(start, end);
		if (a == null || !(radius > 0))
			return null;
		Vector3 w = VectorMath.difference(start, origin);
		double wa = VectorMath.dot(w, a), da = VectorMath.dot(direction, a);
		Vector3 dp = new Vector3(direction), wp = new Vector3(w);
		dp.scaleAdd(-da, a, dp);
		wp.scaleAdd(-wa, a, wp);
		double qa = dp.dot(dp), qb = 2 * wp.dot(dp), qc = wp.dot(wp) - radius * radius;
		double best = Double.POSITIVE_INFINITY;
		Vector3 normal = null;
		if (qa > 1e-12 && qb * qb - 4 * qa * qc >= 0) {
			for (double sign : new double[] { -1, 1 }) {
				double t = (-qb + sign * Math.sqrt(qb * qb - 4 * qa * qc)) / (2 * qa);
				double along = wa + t * da;
				if (t >= 0 && t < best && along >= 0 && along <= length) {
					best = t;
					normal = new Vector3(wp);
					normal.scaleAdd(t, dp, normal);
				}
			}
		}
		if (Math.abs(da) > 1e-12) {
			for (double cap : new double[] { 0, length }) {
				double t = (cap - wa) / da;
				Vector3 r = new Vector3(wp);
				r.scaleAdd(t, dp, r);
				if (t >= 0 && t < best && r.length() <= radius) {
					best = t;
					normal = new Vector3(a);
					normal.scale(cap == 0 ? -1 : 1);
				}
			}
		}
		if (normal == null)
			return null;
		normal.normalize();
		RayHit hit = new RayHit() {
		};
		hit.setPoint(VectorMath.offset(new Point32(origin), direction, best));
		hit.setNormal(new gfx.FloatVector3(normal));
		hit.setColor(getColor() != null ? getColor().getRGB() : 0);
		return hit;
	}

	/** The axis end {@code index} (0: start, 1: end); with {@code world}, moved by the shape's transform. */
	public Point32 computeHandle(int index, boolean world) {
		Point32 p = new Point32(index == 0 ? start : end);
		if (world) {
			transform.transform(p);
		}
		return p;
	}

	/** Moves axis end {@code index} (0: start, 1: end) to {@code point}. */
	public void setHandle(int index, Point32 point) {
		setEndpoints(index == 0 ? point : start, index == 0 ? end : point, radius);
	}

	/** The diameter. */
	public float getWidth(boolean world) {
		return (float) (2.0 * radius);
	}

	/** The length of the axis. */
	public double getLength(boolean world) {
		return start.distance(end);
	}

	/** The unit axis direction, from the start to the end (null for a zero-length axis). */
	public Vector3 getDirection(boolean world) {
		Vector3 d = VectorMath.direction(start, end);
		if (d != null && world) {
			transform.transform(d);
		}
		return d;
	}

	/**
	 * Takes a fitted cylinder ({@link PlaneFitter} parameters): the axis becomes the fitted line between the
	 * projections of {@code from} and {@code to} on it, the radius the fitted one.
	 */
	public void applyParams(double[] params, Point32 from, Point32 to) {
		Vector3 d = PlaneFitter.normalFrom(params);
		double st = Math.sin(params[2]), ct = Math.cos(params[2]), sp = Math.sin(params[3]), cp = Math.cos(params[3]);
		Point32 base = new Point32(params[0] * ct * cp - params[1] * sp, params[0] * ct * sp + params[1] * cp,
				-params[0] * st);
		double a = VectorMath.dot(VectorMath.difference(base, from), d);
		double b = VectorMath.dot(VectorMath.difference(base, to), d);
		setEndpoints(VectorMath.offset(base, d, a), VectorMath.offset(base, d, b), Math.abs(params[4]));
	}

	/** Updates the derived values (length, anchor) after the ends or the radius changed. */
	public void recalculate() {
		setEndpoints(start, end, radius);
	}

	/**
	 * The signed distance of a point from the cylinder's surface: negative inside, between the ends and within the
	 * radius.
	 */
	@Override
	public double distanceTo(double x, double y, double z) {
		double dx = end.x - start.x, dy = end.y - start.y, dz = end.z - start.z;
		double len = Math.sqrt(dx * dx + dy * dy + dz * dz);
		double vx = x - start.x, vy = y - start.y, vz = z - start.z;
		if (len == 0.0) {
			return Math.sqrt(vx * vx + vy * vy + vz * vz) - radius;
		}
		double along = (vx * dx + vy * dy + vz * dz) / len;
		double ox = vx - along * dx / len, oy = vy - along * dy / len, oz = vz - along * dz / len;
		double radial = Math.sqrt(ox * ox + oy * oy + oz * oz) - radius;
		return Math.max(radial, Math.max(-along, along - len));
	}

	/** {@link #distanceTo(double, double, double)} of a point. */
	public double distanceTo(Point32 p) {
		return distanceTo(p.x, p.y, p.z);
	}

	@Override
	public boolean containsPoint(double x, double y, double z) {
		return distanceTo(x, y, z) <= 0.0;
	}

	/**
	 * Fits the cylinder again to the points of the point sources (and candidate items) within a shell around it, and
	 * takes the fit; null when there are no points or the fit fails.
	 */
	public Constants computeFit(List<AbstractLayout> layouts, List<Item> items, boolean flag, int depth,
			Map<Settings3, Settings3> visited, int maxRecursion) {
		BoxShape shell = new BoxShape(null, getContext());
		shell.setEndpoints(start, end, radius * (1.0 + Constants2.shellTolerance) + Constants2.surfaceTolerance);
		List<Constraint> constraints = new java.util.ArrayList<>();
		constraints.add(new Constraint(shell));
		List<Hit> hits = Finder.find(constraints, layouts, items, getContext(), maxRecursion, flag, depth, null, 0,
				Wrapper::new, visited);
		if (hits == null || hits.isEmpty()) {
			return null;
		}
		Constants fit = new PlaneFitter();
		fit.setParams(PlaneFitter.paramsFromSegment(start, end, radius));
		fit.fit(hits, null, new double[hits.size()]);
		if (Double.isNaN(fit.getError())) {
			return null;
		}
		applyParams(fit.getParams(), start, end);
		return fit;
	}

	/** Sets a named value (a text, a number, a flag); {@code notify}: the shape counts as changed. */
	public void setNamedValue(String key, Object value, boolean notify) {
		setNamedValue(key, value != null ? value.toString() : null, notify);
	}
}
