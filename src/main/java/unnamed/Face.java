package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.jogamp.vecmath.Point3f;
import org.jogamp.vecmath.Tuple3f;

import gfx.Point32;

/**
 * A measured face: a closed (or open) outline of points, such as a fitted circle section, with its radius about
 * the outline's centre and its area ({@link #getSize}).
 */
public class Face extends Constraint2 {

	protected List<Point3f> points = new ArrayList<>();
	protected double size;
	protected boolean closed = true;
	protected boolean enabled = true;
	protected String comment = "";
	private Point3f center = new Point3f();
	private float radius;

	public Face(Session session, Context context) {
		super(session, context);
	}

	/** The outline points; with {@code world}, moved by the face's transform. */
	public List<? extends Tuple3f> getPoints(boolean world) {
		if (!world) {
			return points;
		}
		List<Point3f> moved = new ArrayList<>();
		for (Point3f p : points) {
			Point3f q = new Point3f(p);
			transform.transform(q);
			moved.add(q);
		}
		return moved;
	}

	/** Takes a new outline (points as {@link Tuple3f}) and updates centre, radius and area. */
	public void setPoints(List<?> outline) {
		points = new ArrayList<>();
		for (Object o : outline) {
			points.add(new Point3f((Tuple3f) o));
		}
		updateBounds();
		size = computeArea();
	}

	/**
	 * Builds a run through the points (a pipe of radius {@code radius} along them): the points become the open
	 * outline, the radius the face's radius.
	 */
	public void build(List<Point32> run, float radius) {
		points = new ArrayList<>();
		for (Point32 p : run) {
			points.add(new Point3f((float) p.x, (float) p.y, (float) p.z));
		}
		closed = false;
		updateBounds();
		size = 0.0;
		this.radius = radius;
	}

	/** The number of points of the outline (of a run, its nodes). */
	public int getSides() {
		return points.size();
	}

	/** Area of the face (in world units when {@code world}: the transform keeps lengths). */
	public double getSize(boolean world) {
		return size;
	}

	public void setSize(double size) {
		this.size = size;
	}

	/** Mean distance of the outline from its centre. */
	public float getRadius(boolean world) {
		return radius;
	}

	public boolean isClosed() {
		return closed;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public String getComment() {
		return comment;
	}

	/** The project of the face's context, or the active one. */
	public Callback getCallback() {
		Context c = getContext();
		return c != null && c.getFileRef() != null ? c.getFileRef() : Workspace.getActive();
	}

	/**
	 * Smooths the outline: each point moves by {@code amount} (0..1) towards the middle of its two neighbours
	 * (the ends stay unless {@code closed}).
	 */
	public void smooth(double amount, boolean closed) {
		int n = points.size();
		if (n < 3) {
			return;
		}
		List<Point3f> out = new ArrayList<>(n);
		for (int i = 0; i < n; i++) {
			Point3f p = points.get(i);
			boolean end = i == 0 || i == n - 1;
			if (end && !closed) {
				out.add(new Point3f(p));
				continue;
			}
			Point3f a = points.get((i - 1 + n) % n);
			Point3f b = points.get((i + 1) % n);
			float f = (float) amount;
			out.add(new Point3f(p.x + f * ((a.x + b.x) / 2 - p.x), p.y + f * ((a.y + b.y) / 2 - p.y),
					p.z + f * ((a.z + b.z) / 2 - p.z)));
		}
		points = out;
		this.closed = closed;
		updateBounds();
	}

	/** Recomputes the centre and radius of the outline. */
	public void updateBounds() {
		center = new Point3f();
		if (points.isEmpty()) {
			radius = 0;
			return;
		}
		for (Point3f p : points) {
			center.add(p);
		}
		center.scale(1F / points.size());
		float r = 0;
		for (Point3f p : points) {
			r += p.distance(center);
		}
		radius = r / points.size();
		anchor = new Point32(center.x, center.y, center.z);
	}

	/** Builds the drawn geometry again from the outline. */
	public void updateGeometry() {
		dirty = true;
	}

	/** Tells the face's scene map that the face changed ({@code dirty}: marks it changed). */
	public void notifyChange(ModelEventType type, boolean dirty) {
		fireEvent(type, dirty);
	}

	/** Area of the outline polygon (the length of the sum of its edge cross products, halved). */
	private double computeArea() {
		double x = 0, y = 0, z = 0;
		int n = points.size();
		for (int i = 0; i < n; i++) {
			Point3f a = points.get(i);
			Point3f b = points.get((i + 1) % n);
			x += a.y * b.z - a.z * b.y;
			y += a.z * b.x - a.x * b.z;
			z += a.x * b.y - a.y * b.x;
		}
		return 0.5 * Math.sqrt(x * x + y * y + z * z);
	}

	/**
	 * Takes the options of a measurement document: the name prefix and whether the face is enabled, closed,
	 * hidden and locked.
	 */
	public void applyOptions(Document2 options, String prefix, boolean enabled, boolean closed, boolean hidden,
			boolean locked) {
		if (options != null) {
			options.add(this);
		}
		if (prefix != null && !prefix.isEmpty()) {
			setName(prefix + (getName() != null ? getName() : ""), false);
		}
		this.enabled = enabled;
		this.closed = closed;
		this.hidden = hidden;
		this.locked = locked;
	}

	/** A ball around the face's centre, {@code margin} wider than its radius. */
	public Shape boundingShape(double margin) {
		final Point3f c = new Point3f(center);
		final double r = radius + margin;
		return new Shape() {
			@Override
			public boolean contains(double x, double y, double z) {
				double dx = x - c.x, dy = y - c.y, dz = z - c.z;
				return dx * dx + dy * dy + dz * dz <= r * r;
			}
		};
	}
}
