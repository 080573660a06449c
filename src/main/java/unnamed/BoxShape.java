package unnamed;

import gfx.Point32;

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
}
