package unnamed;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.jogamp.vecmath.Point3f;
import org.jogamp.vecmath.Vector3d;

/**
 * Builds a measurement from a circle found in a slab of the cloud: the outline of the section through the circle's
 * points, as a {@link Face} in the plane of the circle.
 */
public class ClusterBuilder {

	private ClusterBuilder() {
	}

	/**
	 * The section outline of the points around {@code center}: the points projected into the plane through the
	 * centre normal to {@code normal}, in the order of their angle around the centre, smoothed {@code iterations}
	 * times (a tenth each). Null with fewer than three points.
	 *
	 * @param workspace, outputDir, reports, removeAll, options not needed to build the outline
	 */
	public static Face build(geometry.Geometry2 center, geometry.Direction normal, List<Hit> points,
			Workspace workspace, int iterations, Path outputDir, String name, Map<?, ?> reports, boolean removeAll,
			Document2 options) {
		if (points == null || points.size() < 3) {
			return null;
		}
		Vector3d n = new Vector3d(normal);
		n.normalize();
		Vector3d u = Math.abs(n.x) < 0.9 ? new Vector3d(1, 0, 0) : new Vector3d(0, 1, 0);
		Vector3d v = new Vector3d();
		v.cross(n, u);
		v.normalize();
		u.cross(v, n);
		List<double[]> polar = new ArrayList<>();
		for (Hit h : points) {
			double dx = h.getX() - center.x, dy = h.getY() - center.y, dz = h.getZ() - center.z;
			double a = dx * u.x + dy * u.y + dz * u.z, b = dx * v.x + dy * v.y + dz * v.z;
			polar.add(new double[] { Math.atan2(b, a), a, b });
		}
		polar.sort((p, q) -> Double.compare(p[0], q[0]));
		List<Point3f> outline = new ArrayList<>();
		for (double[] p : polar) {
			outline.add(new Point3f((float) (center.x + p[1] * u.x + p[2] * v.x),
					(float) (center.y + p[1] * u.y + p[2] * v.y), (float) (center.z + p[1] * u.z + p[2] * v.z)));
		}
		Face face = new Face(null, null);
		face.setPoints(outline);
		for (int i = 0; i < iterations; i++) {
			face.smooth(0.1, true);
		}
		face.setName(name, false);
		return face;
	}
}
