package unnamed;

import gfx.Point32;
import gfx.Vector3;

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
}
