package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * An octree over hits: cells split until they hold at most {@code leafCapacity} points or are no wider than
 * {@code minSize}. The leaves ({@link SeedResult}) are the units a {@link SearchState} grows over.
 */
public class PointOctree {

	private final int leafCapacity;
	private final double minSize;
	private final List<SeedResult> leaves = new ArrayList<>();

	/**
	 * @param context the scene context of the hits (not needed by the index)
	 */
	public PointOctree(int leafCapacity, double minSize, List<Hit> hits, Object context) {
		this.leafCapacity = Math.max(1, leafCapacity);
		this.minSize = minSize;
		if (hits == null || hits.isEmpty()) {
			return;
		}
		BlockStore box = new BlockStore();
		for (Hit h : hits) {
			box.add(h.getX(), h.getY(), h.getZ());
		}
		gfx.Point32 c = box.G();
		split(new ArrayList<>(hits), c.x, c.y, c.z, Math.max(box.N(), minSize) / 2.0);
	}

	private void split(List<Hit> hits, double cx, double cy, double cz, double half) {
		if (hits.size() <= leafCapacity || 2.0 * half <= minSize) {
			leaves.add(new SeedResult(cx, cy, cz, hits));
			return;
		}
		List<List<Hit>> parts = new ArrayList<>(8);
		for (int i = 0; i < 8; i++) {
			parts.add(new ArrayList<>());
		}
		for (Hit h : hits) {
			int index = (h.getX() >= cx ? 1 : 0) | (h.getY() >= cy ? 2 : 0) | (h.getZ() >= cz ? 4 : 0);
			parts.get(index).add(h);
		}
		double q = half / 2.0;
		for (int i = 0; i < 8; i++) {
			if (!parts.get(i).isEmpty()) {
				split(parts.get(i), cx + ((i & 1) != 0 ? q : -q), cy + ((i & 2) != 0 ? q : -q), cz + ((i & 4) != 0 ? q : -q), q);
			}
		}
	}

	List<SeedResult> getLeaves() {
		return leaves;
	}

	/** The leaf holding the hit nearest to (x, y, z) within distance r, or null. */
	public SeedResult nearest(double x, double y, double z, double r) {
		SeedResult best = null;
		double bestDistance = r * r;
		for (SeedResult leaf : leaves) {
			for (Hit h : leaf.getHits()) {
				double d = (h.getX() - x) * (h.getX() - x) + (h.getY() - y) * (h.getY() - y) + (h.getZ() - z) * (h.getZ() - z);
				if (d <= bestDistance) {
					bestDistance = d;
					best = leaf;
				}
			}
		}
		return best;
	}

	/** Same as {@link #nearest(double, double, double, double)}. */
	public SeedResult findSeed(double x, double y, double z, double r) {
		return nearest(x, y, z, r);
	}
}
