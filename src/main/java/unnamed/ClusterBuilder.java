package unnamed;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import Jama.EigenvalueDecomposition;
import Jama.Matrix;

import gfx.Point32;
import gfx.Vector3;

import org.jogamp.vecmath.Point3f;
import org.jogamp.vecmath.Vector3d;

/**
 * Builds a measurement from a circle found in a slab of the cloud: the outline of the section through the circle's
 * points, as a {@link Face} in the plane of the circle.
 */
public class ClusterBuilder {

	/** The world axes, the directions tried when no other is known. */
	public static final List<Vector3> axes = List.of(VectorMath.unitX(), VectorMath.unitY(), VectorMath.unitZ());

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

	/**
	 * The circle of a cylinder through {@code point}: the points of the point sources (and candidate items) within
	 * half {@code searchSize} of it are cut by planes through the point, normal to each direction tried (the given
	 * {@code directions}, else the axis the surface normals of the points leave out, their principal axes and the
	 * world axes), and the circle of the best slice (smallest error, radius in [minRadius, maxRadius] and accepted
	 * by {@code tolerance}) is returned; null when no slice holds one.
	 *
	 * @param outputDir, name not needed (no debug output is written)
	 */
	public static PointCluster buildCluster(Point32 point, Vector3[] directions, double searchSize, double minRadius,
			double maxRadius, Tolerance tolerance, Context context, List<AbstractLayout> layouts, List<Item> items,
			boolean flag, int depth, Path outputDir, String name, boolean fullCircle, Map<Settings3, Settings3> visited,
			int maxRecursion) {
		List<Hit> found = Finder.find(null, layouts, items, context, maxRecursion, flag, depth, null, 0, Wrapper::new,
				visited);
		double reach = 0.5 * searchSize;
		List<Hit> near = new ArrayList<>();
		for (Hit h : found) {
			if (point.distance(h.getPoint()) <= reach) {
				near.add(h);
			}
		}
		if (near.size() < 3) {
			return null;
		}
		List<Vector3> tried = new ArrayList<>();
		if (directions != null) {
			for (Vector3 d : directions) {
				if (d != null) {
					tried.add(d);
				}
			}
		} else {
			Vector3 axis = axisFromNormals(near);
			if (axis != null) {
				tried.add(axis);
			}
			tried.addAll(principalAxes(near));
			tried.addAll(axes);
		}
		PointCluster best = null;
		for (Vector3 d : tried) {
			Axes slice = new Axes();
			slice.setOrigin(point);
			slice.setNormal(d, false);
			PointCluster circle = fitCircle(slice, searchSize, searchSize, null, context, near, tolerance, null, null,
					fullCircle, minRadius, maxRadius, Constants2.sliceDepth, 0.0, Double.POSITIVE_INFINITY,
					Constants2.fitTolerance);
			if (circle != null && (best == null || circle.error < best.error)) {
				best = circle;
			}
		}
		return best;
	}

	/**
	 * The circle in one slice: the points within half {@code depth} of the plane of {@code axes}, inside the
	 * {@code width} x {@code height} rectangle around its origin and at an in-plane distance from the origin in
	 * [minDistance, maxDistance], fitted with a circle; null when there are too few points, the radius is outside
	 * [minRadius, maxRadius] or not accepted by {@code tolerance}, or the rms error exceeds {@code fitTolerance}.
	 *
	 * @param extra, context, filter, options, fullCircle not needed by the fit
	 */
	public static PointCluster fitCircle(Axes axes, double width, double height, Object extra, Context context,
			List<Hit> hits, Tolerance tolerance, Object filter, Object options, boolean fullCircle, double minRadius,
			double maxRadius, double depth, double minDistance, double maxDistance, double fitTolerance) {
		if (hits == null) {
			return null;
		}
		List<PlanarHit> inSlice = new ArrayList<>();
		List<Integer> ids = new ArrayList<>();
		List<Hit> members = new ArrayList<>();
		for (int i = 0; i < hits.size(); i++) {
			Hit h = hits.get(i);
			double x = h.getX(), y = h.getY(), z = h.getZ();
			double lx = axes.localX(x, y, z), ly = axes.localY(x, y, z);
			double planar = Math.hypot(lx, ly);
			if (Math.abs(axes.localZ(x, y, z)) <= 0.5 * depth && Math.abs(lx) <= 0.5 * width
					&& Math.abs(ly) <= 0.5 * height && planar >= minDistance && planar <= maxDistance) {
				inSlice.add(new PlanarHit(lx, ly));
				ids.add(i);
				members.add(h);
			}
		}
		PointCluster circle = SphereSampler.fitArc(inSlice, ids, axes, Constants2.ARC_TYPE, minRadius, maxRadius);
		if (circle == null || circle.error > fitTolerance || (tolerance != null && !tolerance.accepts(circle.radius))) {
			return null;
		}
		circle.points = members;
		return circle;
	}

	/** Whether two radii are about the same (within {@link Constants2#chainTolerance}, relative). */
	public static boolean radiusMatches(double a, double b) {
		return Math.abs(a - b) <= Constants2.chainTolerance * Math.max(Math.abs(a), Math.abs(b));
	}

	/**
	 * The direction the surface normals of the points leave out (the axis of a cylinder: every normal of its surface
	 * is perpendicular to it); the normals come from the 12 nearest neighbours of at most 200 of the points.
	 */
	private static Vector3 axisFromNormals(List<Hit> points) {
		int step = Math.max(1, points.size() / 200);
		double[][] sum = new double[3][3];
		int count = 0;
		for (int i = 0; i < points.size(); i += step) {
			Hit p = points.get(i);
			List<Hit> neighbours = new ArrayList<>(points);
			neighbours.sort((a, b) -> Double.compare(p.getPoint().distanceSquared(a.getPoint()),
					p.getPoint().distanceSquared(b.getPoint())));
			List<Vector3> spread = principalAxes(neighbours.subList(0, Math.min(12, neighbours.size())));
			if (spread.size() < 3) {
				continue;
			}
			Vector3 n = spread.get(2);
			double[] v = { n.x, n.y, n.z };
			for (int a = 0; a < 3; a++) {
				for (int b = 0; b < 3; b++) {
					sum[a][b] += v[a] * v[b];
				}
			}
			count++;
		}
		if (count < 3) {
			return null;
		}
		return eigenvectors(sum).get(2);
	}

	/** The principal axes of the points, largest spread first (none with fewer than 3 points). */
	private static List<Vector3> principalAxes(List<Hit> points) {
		if (points.size() < 3) {
			return new ArrayList<>();
		}
		double cx = 0, cy = 0, cz = 0;
		for (Hit h : points) {
			cx += h.getX();
			cy += h.getY();
			cz += h.getZ();
		}
		cx /= points.size();
		cy /= points.size();
		cz /= points.size();
		double[][] cov = new double[3][3];
		for (Hit h : points) {
			double[] v = { h.getX() - cx, h.getY() - cy, h.getZ() - cz };
			for (int a = 0; a < 3; a++) {
				for (int b = 0; b < 3; b++) {
					cov[a][b] += v[a] * v[b];
				}
			}
		}
		return eigenvectors(cov);
	}

	/** The unit eigenvectors of a symmetric 3 x 3 matrix, largest eigenvalue first. */
	private static List<Vector3> eigenvectors(double[][] m) {
		EigenvalueDecomposition e = new Matrix(m).eig();
		double[] values = e.getRealEigenvalues();
		Matrix v = e.getV();
		List<Integer> order = new ArrayList<>(List.of(0, 1, 2));
		order.sort((a, b) -> Double.compare(values[b], values[a]));
		List<Vector3> result = new ArrayList<>();
		for (int i : order) {
			Vector3 d = new Vector3(v.get(0, i), v.get(1, i), v.get(2, i));
			d.normalize();
			result.add(d);
		}
		return result;
	}
}
