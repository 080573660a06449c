package unnamed;

import gfx.Point32;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * Collects the points of the scene that a search takes: those of a workspace that pass its clip shapes, or those of
 * the point sources (and candidate items) that pass every constraint. Each point found is made a hit by the given
 * factory (usually {@code Wrapper::new}).
 */
public class Finder {

	private Finder() {
	}

	/**
	 * The points of the workspace's project (its items) that pass the workspace's clip shapes.
	 *
	 * @param context, depth, filter, count, created not needed by this search
	 */
	public static List<Hit> find(Workspace workspace, Context context, int depth, Object filter, int count,
			Function<Point32, ? extends Hit> factory, Map<?, ?> created) {
		List<Hit> hits = new ArrayList<>();
		Project project = workspace.getProject();
		if (project == null) {
			return hits;
		}
		for (Item item : project.getItems()) {
			if (workspace.accepts(item.getX(), item.getY(), item.getZ())) {
				hits.add(factory.apply(new Point32(item.getX(), item.getY(), item.getZ())));
			}
		}
		return hits;
	}

	/**
	 * The points of the point sources (each arranges its points with {@code depth} and {@code flag}) and of the
	 * candidate items that pass every constraint; {@code items} holds candidate items and further constraints.
	 *
	 * @param context, count, filter, offset, created not needed by this search
	 */
	public static List<Hit> find(List<Constraint> constraints, List<AbstractLayout> layouts, List<?> items,
			Context context, int depth, boolean flag, int count, Object filter, int offset,
			Function<Point32, ? extends Hit> factory, Map<?, ?> created) {
		// the entries are candidate items, or further constraints (the inner shell of a fit)
		List<Item> candidates = new ArrayList<>();
		List<Constraint> all = new ArrayList<>(constraints != null ? constraints : List.of());
		if (items != null) {
			for (Object entry : items) {
				if (entry instanceof Constraint c) {
					all.add(c);
				} else if (entry instanceof Item item) {
					candidates.add(item);
				}
			}
		}
		List<Hit> found = new ArrayList<>();
		if (layouts != null) {
			for (AbstractLayout layout : layouts) {
				layout.arrange(candidates, null, found, flag, depth, h -> h, count);
			}
		}
		for (Item item : candidates) {
			found.add(new Hit(item.getX(), item.getY(), item.getZ(), 0));
		}
		List<Hit> hits = new ArrayList<>();
		for (Hit h : found) {
			if (passes(all, h.getX(), h.getY(), h.getZ())) {
				hits.add(factory.apply(new Point32(h.getX(), h.getY(), h.getZ())));
			}
		}
		return hits;
	}

	private static boolean passes(List<Constraint> constraints, double x, double y, double z) {
		if (constraints != null) {
			for (Constraint c : constraints) {
				if (!c.accepts(x, y, z)) {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * The point nearest to the line of sight from {@code eye} through {@code query} (the picked point), ties going to
	 * the one nearest {@code query}; null when there are no points.
	 *
	 * @param space, filter not needed by this search (the points are in the item's space already)
	 */
	public static geometry.Geometry2 findNearest(List<geometry.Geometry2> points, Callback space, geometry.Geometry2 eye,
			geometry.Geometry2 query, Object filter) {
		geometry.Geometry2 best = null;
		double bestLine = Double.MAX_VALUE;
		double bestQuery = Double.MAX_VALUE;
		double dx = query.x - eye.x, dy = query.y - eye.y, dz = query.z - eye.z;
		double len2 = dx * dx + dy * dy + dz * dz;
		for (geometry.Geometry2 p : points) {
			double line;
			if (len2 == 0.0) {
				line = p.distance(query);
			} else {
				double t = ((p.x - eye.x) * dx + (p.y - eye.y) * dy + (p.z - eye.z) * dz) / len2;
				double cx = eye.x + t * dx - p.x, cy = eye.y + t * dy - p.y, cz = eye.z + t * dz - p.z;
				line = Math.sqrt(cx * cx + cy * cy + cz * cz);
			}
			double toQuery = p.distance(query);
			if (line < bestLine || (line == bestLine && toQuery < bestQuery)) {
				best = p;
				bestLine = line;
				bestQuery = toQuery;
			}
		}
		return best;
	}
}
