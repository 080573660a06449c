package unnamed;

import gfx.Point32;

/**
 * An axis-aligned box grown by the points added to it.
 */
public class BlockStore {

	private double minX = Double.POSITIVE_INFINITY, minY = Double.POSITIVE_INFINITY, minZ = Double.POSITIVE_INFINITY;
	private double maxX = Double.NEGATIVE_INFINITY, maxY = Double.NEGATIVE_INFINITY, maxZ = Double.NEGATIVE_INFINITY;

	public BlockStore() {
	}

	public void add(double x, double y, double z) {
		minX = Math.min(minX, x);
		minY = Math.min(minY, y);
		minZ = Math.min(minZ, z);
		maxX = Math.max(maxX, x);
		maxY = Math.max(maxY, y);
		maxZ = Math.max(maxZ, z);
	}

	public void addPoint(Point32 p) {
		add(p.x, p.y, p.z);
	}

	/** Extent along x (0 when empty). */
	public double getWidth() {
		return maxX >= minX ? maxX - minX : 0.0;
	}

	/** Extent along y (0 when empty). */
	public double getHeight() {
		return maxY >= minY ? maxY - minY : 0.0;
	}
}
