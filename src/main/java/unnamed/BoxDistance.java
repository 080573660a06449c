package unnamed;

import gfx.Point32;

/**
 * The distance between two boxes (0 when they overlap), or its square.
 */
public class BoxDistance {

	private final double value;

	public BoxDistance(BlockStore a, BlockStore b, boolean squared) {
		double d2 = Double.POSITIVE_INFINITY;
		if (BlockStore.isValid(a) && BlockStore.isValid(b)) {
			Point32 amin = a.getMin(), amax = a.getMax(), bmin = b.getMin(), bmax = b.getMax();
			double dx = Math.max(0, Math.max(bmin.x - amax.x, amin.x - bmax.x));
			double dy = Math.max(0, Math.max(bmin.y - amax.y, amin.y - bmax.y));
			double dz = Math.max(0, Math.max(bmin.z - amax.z, amin.z - bmax.z));
			d2 = dx * dx + dy * dy + dz * dz;
		}
		value = squared ? d2 : Math.sqrt(d2);
	}

	public double getValue() {
		return value;
	}
}
