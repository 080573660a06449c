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
