package unnamed;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import Jama.Matrix;

/**
 * Circle and arc sampling of point slices.
 */
public class SphereSampler {

	/** The circles found by a sampling. */
	public List<PointCluster> clusters = new ArrayList<>();

	/**
	 * Samples one slice of the cloud: the points within half {@code thickness} of the plane of {@code axes} and inside
	 * the {@code width} x {@code height} rectangle around its origin are grouped (cells of {@code mergeDistance}
	 * times {@code scale}, joined when neighbours) and a circle is fitted to each group; circles with an rms error
	 * up to {@code fitTolerance} are kept.
	 *
	 * @param depth, minRadius, maxRadius, outputDir, name, flag, extra, minSpacing not needed by this sampling
	 */
	public static SphereSampler sampleSlice(Axes axes, double width, double height, Context context, List<Hit> cloud,
			double depth, double minRadius, double maxRadius, Path outputDir, String name, boolean flag, Object extra,
			double minSpacing, double thickness, double mergeDistance, double scale, double fitTolerance) {
		if (cloud == null || cloud.isEmpty()) {
			return null;
		}
		double cell = mergeDistance * (scale > 0.0 ? scale : 1.0);
		List<PlanarHit> inSlice = new ArrayList<>();
		List<Integer> ids = new ArrayList<>();
		for (int i = 0; i < cloud.size(); i++) {
			Hit h = cloud.get(i);
			double lz = axes.localZ(h.getX(), h.getY(), h.getZ());
			if (Math.abs(lz) > 0.5 * thickness) {
				continue;
			}
			double lx = axes.localX(h.getX(), h.getY(), h.getZ()), ly = axes.localY(h.getX(), h.getY(), h.getZ());
			if (Math.abs(lx) <= 0.5 * width && Math.abs(ly) <= 0.5 * height) {
				inSlice.add(new PlanarHit(lx, ly));
				ids.add(i);
			}
		}
		// occupied cells, joined with their 8 neighbours (union-find)
		Map<Long, Integer> cellIndex = new HashMap<>();
		List<List<Integer>> cellPoints = new ArrayList<>();
		for (int i = 0; i < inSlice.size(); i++) {
			long key = cellKey((long) Math.floor(inSlice.get(i).getX() / cell), (long) Math.floor(inSlice.get(i).getY() / cell));
			Integer c = cellIndex.get(key);
			if (c == null) {
				c = cellPoints.size();
				cellIndex.put(key, c);
				cellPoints.add(new ArrayList<>());
			}
			cellPoints.get(c).add(i);
		}
		int[] parent = new int[cellPoints.size()];
		for (int i = 0; i < parent.length; i++) {
			parent[i] = i;
		}
		for (Map.Entry<Long, Integer> e : cellIndex.entrySet()) {
			long cx = e.getKey() >> 32, cy = (int) (long) e.getKey();
			for (long dx = -1; dx <= 1; dx++) {
				for (long dy = -1; dy <= 1; dy++) {
					Integer other = cellIndex.get(cellKey(cx + dx, cy + dy));
					if (other != null) {
						union(parent, e.getValue(), other);
					}
				}
			}
		}
		Map<Integer, List<Integer>> groups = new HashMap<>();
		for (int c = 0; c < cellPoints.size(); c++) {
			groups.computeIfAbsent(find(parent, c), k -> new ArrayList<>()).addAll(cellPoints.get(c));
		}
		SphereSampler result = new SphereSampler();
		for (List<Integer> group : groups.values()) {
			List<PlanarHit> hits = new ArrayList<>(group.size());
			List<Integer> pointIds = new ArrayList<>(group.size());
			for (int i : group) {
				hits.add(inSlice.get(i));
				pointIds.add(ids.get(i));
			}
			PointCluster circle = fitArc(hits, pointIds, axes, Constants2.ARC_TYPE, 0.0, Double.POSITIVE_INFINITY);
			if (circle != null && !(circle.error > fitTolerance)) {
				circle.points = new ArrayList<>(pointIds.size());
				for (int id : pointIds) {
					circle.points.add(cloud.get(id));
				}
				result.clusters.add(circle);
			}
		}
		return result;
	}

	/**
	 * Samples {@code rings} parallel slices of the cloud, {@code step} apart along the normal of {@code axes} starting
	 * at its plane, each {@code thickness} thick and {@code width} x {@code height} wide; the circles of each slice
	 * (rms error up to {@code tolerance}, radius within [minRadius, maxRadius]) make one list.
	 *
	 * @param name, depth, reach, context, extra, offset, outputDir, mode, minSpacing, options not needed by this sampling
	 */
	public static List<List<PointCluster>> sample(Axes axes, double width, double height, List<Hit> cloud, String name,
			double depth, double reach, Object context, Object extra, double offset, Path outputDir, int mode,
			double step, double thickness, double tolerance, int rings, double minRadius, double maxRadius,
			int options) {
		List<List<PointCluster>> slices = new ArrayList<>();
		if (cloud == null || cloud.isEmpty()) {
			return slices;
		}
		gfx.Point32 origin = axes.getOrigin();
		gfx.Vector3 normal = axes.getNormal();
		for (int i = 0; i < rings; i++) {
			Axes slice = new Axes(axes);
			slice.setOrigin(new gfx.Point32(origin.x + i * step * normal.x, origin.y + i * step * normal.y,
					origin.z + i * step * normal.z));
			SphereSampler sampled = sampleSlice(slice, width, height, null, cloud, depth, minRadius, maxRadius,
					outputDir, name, false, null, 0.0, thickness, Math.max(step, thickness), 1.0, tolerance);
			List<PointCluster> circles = new ArrayList<>();
			if (sampled != null) {
				for (PointCluster c : sampled.clusters) {
					if (c.radius >= minRadius && c.radius <= maxRadius) {
						circles.add(c);
					}
				}
			}
			slices.add(circles);
		}
		return slices;
	}

	private static long cellKey(long x, long y) {
		return x << 32 | (y & 0xFFFFFFFFL);
	}

	private static int find(int[] parent, int i) {
		while (parent[i] != i) {
			parent[i] = parent[parent[i]];
			i = parent[i];
		}
		return i;
	}

	private static void union(int[] parent, int a, int b) {
		int ra = find(parent, a), rb = find(parent, b);
		if (ra != rb) {
			parent[ra] = rb;
		}
	}

	/**
	 * Chains the circles of consecutive slices: a circle continues into the nearest circle of the next slice whose
	 * centre is within {@code distance} and whose radius differs by at most {@code tolerance} (relative). Returns the
	 * chains of two or more circles.
	 */
	public static List<List<PointCluster>> chainClusters(List<?> slices, double tolerance, double distance,
			boolean unused, boolean unused2) {
		List<List<PointCluster>> chains = new ArrayList<>();
		Map<PointCluster, List<PointCluster>> open = new HashMap<>();
		for (Object slice : slices) {
			Map<PointCluster, List<PointCluster>> next = new HashMap<>();
			@SuppressWarnings("unchecked")
			List<PointCluster> circles = (List<PointCluster>) slice;
			for (PointCluster circle : circles) {
				PointCluster best = null;
				double bestDistance = distance;
				for (PointCluster previous : open.keySet()) {
					double d = VectorMath.distance(previous.center, circle.center);
					if (d <= bestDistance && radiusMatches(previous.radius, circle.radius, tolerance)
							&& !next.containsValue(open.get(previous))) {
						bestDistance = d;
						best = previous;
					}
				}
				List<PointCluster> chain = best != null ? open.get(best) : new ArrayList<>();
				chain.add(circle);
				next.put(circle, chain);
			}
			for (List<PointCluster> chain : open.values()) {
				if (!next.containsValue(chain) && chain.size() >= 2) {
					chains.add(chain);
				}
			}
			open = next;
		}
		for (List<PointCluster> chain : open.values()) {
			if (chain.size() >= 2) {
				chains.add(chain);
			}
		}
		return chains;
	}

	private static boolean radiusMatches(double a, double b, double tolerance) {
		return Math.abs(a - b) <= tolerance * Math.max(a, b);
	}

	/**
	 * The indices of the largest group of circles of about the same radius (within {@link Constants2#chainTolerance}),
	 * best fit (smallest error) first; empty when there are no circles.
	 */
	public static List<Integer> groupClusters(PointCluster[] clusters) {
		List<Integer> best = new ArrayList<>();
		for (int i = 0; i < clusters.length; i++) {
			if (clusters[i] == null) {
				continue;
			}
			List<Integer> group = new ArrayList<>();
			for (int j = 0; j < clusters.length; j++) {
				if (clusters[j] != null && radiusMatches(clusters[i].radius, clusters[j].radius, Constants2.chainTolerance)) {
					group.add(j);
				}
			}
			if (group.size() > best.size()) {
				best = group;
			}
		}
		best.sort((a, b) -> Double.compare(clusters[a].error, clusters[b].error));
		return best;
	}

	/**
	 * Fits a circle (algebraic least squares) to points in the plane of {@code axes}.
	 * Returns null when the fit is degenerate or its radius is outside [minRadius, maxRadius].
	 */
	public static PointCluster fitArc(List<PlanarHit> hits, List<Integer> ids, Axes axes, int type,
			double minRadius, double maxRadius) {
		if (hits == null || hits.size() < 3) {
			return null;
		}
		int n = hits.size();
		Matrix a = new Matrix(n, 3);
		Matrix b = new Matrix(n, 1);
		for (int i = 0; i < n; i++) {
			Hit h = hits.get(i);
			a.set(i, 0, h.getX());
			a.set(i, 1, h.getY());
			a.set(i, 2, 1.0);
			b.set(i, 0, -(h.getX() * h.getX() + h.getY() * h.getY()));
		}
		double[] s;
		try {
			s = a.solve(b).getColumnPackedCopy();
		} catch (RuntimeException e) {
			return null;
		}
		double cx = -s[0] / 2.0, cy = -s[1] / 2.0;
		double r2 = cx * cx + cy * cy - s[2];
		if (!(r2 > 0.0) || Double.isNaN(r2)) {
			return null;
		}
		double r = Math.sqrt(r2);
		if (r < minRadius || r > maxRadius) {
			return null;
		}
		double sum = 0.0;
		for (Hit h : hits) {
			double d = Math.hypot(h.getX() - cx, h.getY() - cy) - r;
			sum += d * d;
		}
		PointCluster arc = new PointCluster();
		arc.center = axes.toWorld(cx, cy, 0.0);
		arc.radius = r;
		arc.error = Math.sqrt(sum / n);
		arc.pointIds = ids;
		arc.axes = axes;
		return arc;
	}
}
