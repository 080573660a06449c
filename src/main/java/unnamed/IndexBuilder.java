package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * The octree of a conversion over a cube: leaves at the depth where a leaf is {@code leafSize} smallest voxels wide.
 */
public class IndexBuilder {

	private final ProcessingConfig config;
	private final TreeFile root;
	private final int leafDepth;
	private final AtomicInteger ids = new AtomicInteger();

	public IndexBuilder(BlockStore cube, ProcessingConfig config) {
		this.config = config;
		double half = cube.N() / 2.0;
		double leaf = (double) config.A * config.p;
		this.leafDepth = Math.max(0, (int) Math.round(Math.log(2.0 * half / leaf) / Math.log(2.0)));
		gfx.Point32 c = cube.G();
		this.root = new TreeFile(this, null, nextId(), 1L, 0, c.x, c.y, c.z, half);
	}

	/** The root node. */
	public TreeFile aY() {
		return root;
	}

	ProcessingConfig getConfig() {
		return config;
	}

	int getLeafDepth() {
		return leafDepth;
	}

	int nextId() {
		return ids.getAndIncrement();
	}
}
