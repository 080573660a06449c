package unnamed;

import gfx.Direction3;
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

	/** The unit normal of the plane (single precision), or null if the polygon is degenerate. */
	public Direction3 getNormal() {
		return axes == null ? null : new Direction3(axes.getNormal());
	}

	/** The signed distance of a point from the plane, along the normal. */
	public double signedDistance(double x, double y, double z) {
		return axes == null ? 0.0 : axes.localZ(x, y, z);
	}

	/** The length of the edge from vertex {@code i} to the next one. */
	public double edgeLength(int i) {
		int n = vertices.size();
		return VectorMath.distance(vertices.get(i), vertices.get((i + 1) % n));
	}

	/** Whether the point, projected along the normal onto the plane, lies inside the polygon. */
	public boolean contains(double x, double y, double z) {
		if (axes == null) {
			return false;
		}
		double u = axes.localX(x, y, z), v = axes.localY(x, y, z);
		boolean inside = false;
		int n = vertices.size();
		for (int i = 0, j = n - 1; i < n; j = i++) {
			Point33 a = vertices.get(i), b = vertices.get(j);
			double ua = axes.localX(a.x, a.y, a.z), va = axes.localY(a.x, a.y, a.z);
			double ub = axes.localX(b.x, b.y, b.z), vb = axes.localY(b.x, b.y, b.z);
			if ((va > v) != (vb > v) && u < (ub - ua) * (v - va) / (vb - va) + ua) {
				inside = !inside;
			}
		}
		return inside;
	}

	/** The distance in the plane from the projected point to the polygon (0 inside it). */
	public double distance(double x, double y, double z) {
		if (axes == null) {
			return Double.POSITIVE_INFINITY;
		}
		if (contains(x, y, z)) {
			return 0.0;
		}
		double u = axes.localX(x, y, z), v = axes.localY(x, y, z);
		double best = Double.POSITIVE_INFINITY;
		int n = vertices.size();
		for (int i = 0; i < n; i++) {
			Point33 a = vertices.get(i), b = vertices.get((i + 1) % n);
			double ua = axes.localX(a.x, a.y, a.z), va = axes.localY(a.x, a.y, a.z);
			double ub = axes.localX(b.x, b.y, b.z), vb = axes.localY(b.x, b.y, b.z);
			double du = ub - ua, dv = vb - va;
			double len2 = du * du + dv * dv;
			double t = len2 == 0 ? 0 : Math.max(0, Math.min(1, ((u - ua) * du + (v - va) * dv) / len2));
			best = Math.min(best, Math.hypot(u - (ua + t * du), v - (va + t * dv)));
		}
		return best;
	}

	/**
	 * Where a ray meets the polygon (within {@code maxDistance} along the ray), with the plane's normal; null if it
	 * misses.
	 * @param includeEnd a hit at the ray's start counts
	 */
	public RayHit intersect(Point32 start, Vector3 direction, boolean includeEnd, double maxDistance) {
		if (axes == null) {
			return null;
		}
		Vector3 normal = axes.getNormal();
		double denom = VectorMath.dot(direction, normal);
		if (Math.abs(denom) < EPSILON) {
			return null;
		}
		double t = -signedDistance(start.x, start.y, start.z) / denom;
		if (t < 0 || (!includeEnd && t == 0) || t > maxDistance) {
			return null;
		}
		Point32 p = new Point32(start.x + t * direction.x, start.y + t * direction.y, start.z + t * direction.z);
		if (!contains(p.x, p.y, p.z)) {
			return null;
		}
		RayHit hit = new RayHit() {
		};
		hit.setPoint(p);
		hit.setNormal(getNormal());
		return hit;
	}
}
