package unnamed;

import gfx.Direction3;
import gfx.Point32;
import gfx.Point33;
import gfx.Transform;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The vertices of an outlined object, each a row of named attributes ({@link #POSITION} its point in the object's
 * frame, others such as texture coordinates or normals).
 */
public class VertexTable {

	/** The attribute of a vertex's point. */
	public static final String POSITION = "position";

	private final List<Map<String, Object>> rows = new ArrayList<>();

	/** Replaces the vertices by the points (their other attributes are dropped). */
	public void setPoints(List<Point33> points) {
		rows.clear();
		for (Point33 p : points) {
			Map<String, Object> row = new LinkedHashMap<>();
			row.put(POSITION, new Point33(p));
			rows.add(row);
		}
	}

	public int size() {
		return rows.size();
	}

	/** The values of a point attribute of every vertex, taken by the transform (null: as they are). */
	public List<Point33> getVertices(String name, Transform transform) {
		List<Point33> points = new ArrayList<>();
		for (Map<String, Object> row : rows) {
			Object value = row.get(name);
			if (value instanceof Point33) {
				Point33 p = new Point33((Point33) value);
				if (transform != null) {
					transform.transform(p);
				}
				points.add(p);
			}
		}
		return points;
	}

	/**
	 * Sets (or with a null value removes) an attribute of a vertex.
	 * @param undo the edit to record the change in (null: none)
	 * @param source who made the change (null: the user)
	 */
	public void setAttribute(int index, String name, Object value, Object undo, Object source) {
		if (index < 0 || index >= rows.size()) {
			return;
		}
		if (value == null) {
			rows.get(index).remove(name);
		} else {
			rows.get(index).put(name, value);
		}
	}

	/**
	 * Moves a vertex to a world point: the point is taken into the object's frame and, for a flat object, onto its
	 * base plane. A frozen object does not move.
	 */
	public void setVertex(int index, Point32 world, Transform toWorld, Transform toLocal, boolean frozen,
			boolean rectangular, boolean hasFaces, Plane3D plane) {
		if (frozen || index < 0 || index >= rows.size()) {
			return;
		}
		Point33 p = new Point33(world);
		if (toLocal != null) {
			toLocal.transform(p);
		}
		if (plane != null && plane.isValid() && !hasFaces) {
			double d = plane.signedDistance(p.x, p.y, p.z);
			Direction3 n = plane.getNormal();
			p.set((float) (p.x - d * n.x), (float) (p.y - d * n.y), (float) (p.z - d * n.z));
		}
		rows.get(index).put(POSITION, p);
	}

	/**
	 * The vertices that move when vertex {@code i} of the outline is dragged to the target, by index: the vertex
	 * itself, and for a rectangle its two neighbours, so that it stays a rectangle with the opposite corner in
	 * place. Null if the move is not possible.
	 */
	public static ConfigStore2<Integer, Point33> resolveMove(List<Point33> vertices, int i, Point32 target,
			boolean rectangular, boolean hasFaces, Direction3 up, Object options) {
		if (vertices == null || i < 0 || i >= vertices.size() || target == null) {
			return null;
		}
		ConfigStore2<Integer, Point33> moved = new ConfigStore2<>();
		Point33 t = new Point33(target);
		moved.put(i, t);
		if (rectangular && vertices.size() == 4) {
			Point33 o = vertices.get((i + 2) % 4);
			int next = (i + 1) % 4, prev = (i + 3) % 4;
			moved.put(next, along(o, vertices.get(next), t));
			moved.put(prev, along(o, vertices.get(prev), t));
		}
		return moved;
	}

	/** The point of the line from o through p nearest to t. */
	private static Point33 along(Point33 o, Point33 p, Point33 t) {
		double ex = p.x - o.x, ey = p.y - o.y, ez = p.z - o.z;
		double len2 = ex * ex + ey * ey + ez * ez;
		if (len2 == 0) {
			return new Point33(p);
		}
		double s = ((t.x - o.x) * ex + (t.y - o.y) * ey + (t.z - o.z) * ez) / len2;
		return new Point33((float) (o.x + s * ex), (float) (o.y + s * ey), (float) (o.z + s * ez));
	}
}
