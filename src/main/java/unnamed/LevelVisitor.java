package unnamed;

import java.io.IOException;
import java.util.function.Predicate;

/**
 * Walks the tree of a conversion level by level, counting the points of the nodes it has passed; its progress is
 * their share of all points, in percent.
 */
public class LevelVisitor implements Predicate<TreeFile>, AutoCloseable {

	private final long total;
	private long visited;

	public LevelVisitor(PointCloudConverter converter) {
		this.total = converter.project.getSettings().getPointCount();
	}

	@Override
	public synchronized boolean test(TreeFile node) {
		visited += node.bm();
		return true;
	}

	public synchronized float getProgress() {
		return total == 0 ? 100f : Math.min(100f, visited * 100f / total);
	}

	@Override
	public synchronized void close() throws IOException {
		visited = total;
	}
}
