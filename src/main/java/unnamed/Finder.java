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
}
