package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * The octree of a conversion over a cube: leaves at the depth where a leaf is {@code leafSize} smallest voxels wide.
 */
public class IndexBuilder extends Project {

	private final ProcessingConfig config;
	private final TreeFile root;
	private final int leafDepth;
	private final AtomicInteger ids = new AtomicInteger();
	private final BlockStore cube;

	public IndexBuilder(BlockStore cube, ProcessingConfig config) {
		this.config = config;
		this.cube = cube;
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

	@Override
	public Settings3 getSettings() {
		return new Settings3(config.d, this);
	}

	@Override
	public BlockStore getStorage(boolean copy) {
		return copy ? BlockStore.o(cube) : cube;
	}

	/** The leaf size: the most points a node of a level holds. */
	@Override
	public int getLayerSize() {
		return config.A;
	}

	/** Drops the loaded point data of the nodes. */
	@Override
	public void release() {
		pointData = null;
	}

	/** Where the points of each node are read from; set by the data set that loaded the tree. */
	java.util.function.Function<TreeFile, byte[]> pointData;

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
