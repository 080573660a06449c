package unnamed;

import java.util.List;

/**
 * A leaf cell of a {@link PointOctree}: its centre and its points.
 */
public class SeedResult {

	final double cx, cy, cz;
	private final List<Hit> hits;

	SeedResult(double cx, double cy, double cz, List<Hit> hits) {
		this.cx = cx;
		this.cy = cy;
		this.cz = cz;
		this.hits = hits;
	}

	public List<Hit> getHits() {
		return hits;
	}

	double distanceSquared(double x, double y, double z) {
		return (cx - x) * (cx - x) + (cy - y) * (cy - y) + (cz - z) * (cz - z);
	}
}
