package unnamed;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/**
 * Walks the tree of a conversion depth first, noting the nodes of each depth and the number of levels, and then
 * writes one level at a time: every node of the level with the points of the leaves below it, at most the data set's
 * layer size of them (evenly picked) above the deepest level, all of them on the deepest level. A level file holds
 * the number of nodes, then for each node its key, its number of points and the points.
 */
public class DepthVisitor implements Predicate<TreeFile>, AutoCloseable {

	private final PointCloudConverter converter;
	private final List<List<TreeFile>> nodesByDepth = new ArrayList<>();

	public DepthVisitor(PointCloudConverter converter) {
		this.converter = converter;
	}

	@Override
	public boolean test(TreeFile node) {
		int depth = node.getDepth();
		while (nodesByDepth.size() <= depth) {
			nodesByDepth.add(new ArrayList<>());
		}
		nodesByDepth.get(depth).add(node);
		if (depth + 1 > converter.target.level) {
			converter.target.level = (short) (depth + 1);
		}
		return true;
	}

	/** Writes the level file of the level. */
	public void processLevel(short level) throws IOException {
		Dataset<IndexBuilder> target = converter.target;
		int pointBytes = converter.project.getSettings().getPointSize();
		boolean deepest = level == target.levelCount - 1;
		int most = Math.max(1, target.getLayerSize());
		List<TreeFile> nodes = level < nodesByDepth.size() ? nodesByDepth.get(level) : List.of();
		long written = 0;
		try (DataOutputStream out = new DataOutputStream(new BufferedOutputStream(
				new FileOutputStream(target.getPath().resolve(fileName(level)).toFile())))) {
			out.writeInt(nodes.size());
			for (TreeFile node : nodes) {
				ByteArrayOutputStream points = new ByteArrayOutputStream();
				node.a(TraversalOrder.DEPTH_FIRST, below -> {
					byte[] own = below.points();
					points.write(own, 0, own.length);
					return true;
				});
				byte[] all = points.toByteArray();
				int count = all.length / pointBytes;
				int keep = deepest ? count : Math.min(count, most);
				out.writeLong(node.k());
				out.writeInt(keep);
				for (int i = 0; i < keep; i++) {
					int pick = (int) ((long) i * count / keep);
					out.write(all, pick * pointBytes, pointBytes);
				}
				written += keep;
			}
		}
		target.levelPoints.add(written);
	}

	/** The name of a level's file. */
	static String fileName(int level) {
		return "level" + level + ".bin";
	}

	@Override
	public void close() {
		nodesByDepth.clear();
	}
}
