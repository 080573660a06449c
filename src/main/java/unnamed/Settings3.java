package unnamed;

import java.nio.file.Path;
import java.util.Objects;

import app.cache.ClResourceKey;

/** The settings of one file: its path, the key of its cached OpenCL resources and, for a point cloud, its tree. */
public class Settings3 {

	/** The default colouring of drawn points: each point in its own colour. */
	public static final int DEFAULT_STYLE = 0;

	private final Path path;

	/** The point cloud whose settings these are, when they belong to one. */
	private final IndexBuilder tree;

	public Settings3(Path path) {
		this(path, null);
	}

	public Settings3(Path path, IndexBuilder tree) {
		this.path = path;
		this.tree = tree;
	}

	/** Points in the point cloud. */
	public long getPointCount() {
		long[] count = {0};
		traverse(TraversalOrder.BREADTH_FIRST, node -> {
			count[0] += node.bm();
			return true;
		});
		return count[0];
	}

	/** Bytes per point. */
	public int getPointSize() {
		return tree.getConfig().C.a();
	}

	/** The level of the leaves. */
	public int getLayerIndex() {
		return tree.getLeafDepth();
	}

	/** Visits the nodes of the point cloud's tree until the visitor answers false. */
	public void traverse(TraversalOrder order, java.util.function.Predicate<TreeFile> visitor) {
		tree.aY().a(order, visitor);
	}

	public Path getPath() {
		return path;
	}

	/** The key of the resources cached for the file. */
	public app.cache.FileLocation getLocation() {
		return new app.cache.FileLocation(path);
	}

	public ClResourceKey clResourceKey() {
		return new ClResourceKey(path);
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof Settings3 && Objects.equals(path, ((Settings3) o).path);
	}

	@Override
	public int hashCode() {
		return Objects.hashCode(path);
	}
}
