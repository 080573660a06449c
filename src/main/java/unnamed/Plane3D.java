package unnamed;

import gfx.Point32;
import gfx.Point33;
import gfx.Vector3;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * A planar polygon: its vertices, the indices of those that make its outline (repeated and collinear vertices
 * left out) and its plane as a frame (origin at the centroid, z along the normal).
 */
public class Plane3D {

	private static final double EPSILON = 1.0e-9;

	private final List<Point33> vertices;
	private final List<Integer> indices = new ArrayList<>();
	private Axes axes;

	/**
	 * @param vertices the polygon
	 * @param keepAll keep every vertex (else repeated and collinear ones are left out)
	 */
	public Plane3D(List<Point33> vertices, boolean keepAll) {
		this.vertices = vertices;
		int n = vertices.size();
		for (int i = 0; i < n; ++i) {
			Point33 prev = vertices.get((i + n - 1) % n);
			Point33 cur = vertices.get(i);
			Point33 next = vertices.get((i + 1) % n);
			if (keepAll || !isRedundant(prev, cur, next)) {
				indices.add(i);
			}
		}
		if (indices.size() >= 3) {
			List<Point33> outline = new ArrayList<>();
			for (int i : indices) {
				outline.add(vertices.get(i));
			}
			Vector3 normal = PolygonUtils.normal(outline);
			if (normal.lengthSquared() > EPSILON) {
				Point32 centroid = new Point32();
				for (Point33 p : outline) {
					centroid.x += p.x;
					centroid.y += p.y;
					centroid.z += p.z;
				}
				centroid.scale(1.0 / outline.size());
				Point33 first = outline.get(0);
				Vector3 xAxis = new Vector3(first.x - centroid.x, first.y - centroid.y, first.z - centroid.z);
				Vector3 yAxis = new Vector3();
				yAxis.cross(normal, xAxis);
				axes = new Axes();
				axes.setOrigin(centroid);
				axes.setAxes(xAxis, yAxis, false, false);
			}
		}
	}

	private static boolean isRedundant(Point33 prev, Point33 cur, Point33 next) {
		double ux = cur.x - prev.x, uy = cur.y - prev.y, uz = cur.z - prev.z;
		double vx = next.x - cur.x, vy = next.y - cur.y, vz = next.z - cur.z;
		if (ux * ux + uy * uy + uz * uz < EPSILON) {
			return true;
		}
		double cx = uy * vz - uz * vy, cy = uz * vx - ux * vz, cz = ux * vy - uy * vx;
		return cx * cx + cy * cy + cz * cz < EPSILON && ux * vx + uy * vy + uz * vz > 0;
	}

	/** The indices of the outline's vertices in the given list. */
	public List<Integer> getIndices() {
		return indices;
	}

	/** The plane's frame, or null if the polygon is degenerate. */
	public Axes getAxes() {
		return axes;
	}

	public boolean isValid() {
		return axes != null;
	}

	public int size() {
		return vertices.size();
	}

	/**
	 * Writes a polygon: a header of 17 bytes (vertex count as a byte, unit normal and plane offset as floats), then
	 * per vertex a flag byte and its coordinates as floats.
	 */
	public static void write(ByteBuffer buf, List<Point33> polygon) {
		Vector3 normal = PolygonUtils.normal(polygon);
		Point33 first = polygon.isEmpty() ? new Point33() : polygon.get(0);
		buf.put((byte) polygon.size());
		buf.putFloat((float) normal.x);
		buf.putFloat((float) normal.y);
		buf.putFloat((float) normal.z);
		buf.putFloat((float) -(normal.x * first.x + normal.y * first.y + normal.z * first.z));
		for (Point33 p : polygon) {
			buf.put((byte) 1);
			buf.putFloat(p.x);
			buf.putFloat(p.y);
			buf.putFloat(p.z);
		}
	}
}
