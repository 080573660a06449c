package unnamed;

import java.io.File;
import java.nio.file.Path;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.function.Predicate;

/**
 * A node of the conversion octree: a cube, its children (made when first needed) and the number of points that
 * reached it. Leaves lie at a fixed depth; a node that outgrows the packed node file is kept in its own file.
 */
public class TreeFile {

	private final IndexBuilder tree;
	private final TreeFile parent;
	private final int id;
	private final long key;
	private final int depth;
	private final double cx, cy, cz, half;
	private final TreeFile[] children = new TreeFile[8];
	private long points;

	TreeFile(IndexBuilder tree, TreeFile parent, int id, long key, int depth, double cx, double cy, double cz, double half) {
		this.tree = tree;
		this.parent = parent;
		this.id = id;
		this.key = key;
		this.depth = depth;
		this.cx = cx;
		this.cy = cy;
		this.cz = cz;
		this.half = half;
	}

	/** The node's number in its tree (the root is 0). */
	public int j() {
		return id;
	}

	/** The node's key: a leading 1 bit, then 3 bits (child index) per level. */
	public long k() {
		return key;
	}

	/** Points inserted into the node. */
	public synchronized long bm() {
		return points;
	}

	synchronized void addPoints(long n) {
		points += n;
	}

	/** The node's own file (used for nodes kept outside the packed node file). */
	public File bW() {
		Path folder = tree.getConfig().d;
		return folder.resolve(Long.toHexString(key) + ".node").toFile();
	}

	public int getDepth() {
		return depth;
	}

	public TreeFile getParent() {
		return parent;
	}

	/** The leaf that holds the point, made on the way; null outside the node. */
	public TreeFile leaf(double x, double y, double z) {
		if (Math.abs(x - cx) > half || Math.abs(y - cy) > half || Math.abs(z - cz) > half) {
			return null;
		}
		TreeFile node = this;
		while (node.depth < tree.getLeafDepth()) {
			node = node.child(x, y, z);
		}
		return node;
	}

	private synchronized TreeFile child(double x, double y, double z) {
		int index = (x >= cx ? 1 : 0) | (y >= cy ? 2 : 0) | (z >= cz ? 4 : 0);
		if (children[index] == null) {
			double h = half / 2.0;
			children[index] = new TreeFile(tree, this, tree.nextId(), key << 3 | index, depth + 1,
					cx + ((index & 1) != 0 ? h : -h), cy + ((index & 2) != 0 ? h : -h), cz + ((index & 4) != 0 ? h : -h), h);
		}
		return children[index];
	}

	/** The node's own points, as the data set that loaded the tree reads them. */
	byte[] points() {
		return tree.pointData.apply(this);
	}

	/** The node under this one with the given key (a key below this node's), made on the way. */
	TreeFile node(long nodeKey) {
		int levels = (63 - Long.numberOfLeadingZeros(nodeKey)) / 3 - depth;
		TreeFile node = this;
		for (int level = levels - 1; level >= 0; level--) {
			node = node.child((int) (nodeKey >>> (3 * level)) & 7);
		}
		return node;
	}

	private synchronized TreeFile child(int index) {
		double h = half / 2.0;
		return child(cx + ((index & 1) != 0 ? h : -h), cy + ((index & 2) != 0 ? h : -h), cz + ((index & 4) != 0 ? h : -h));
	}

	/** Visits this node and those below it until the visitor answers false. */
	public void a(TraversalOrder order, Predicate<TreeFile> visitor) {
		Deque<TreeFile> open = new ArrayDeque<>();
		open.add(this);
		while (!open.isEmpty()) {
			TreeFile node = order == TraversalOrder.DEPTH_FIRST ? open.pollLast() : open.pollFirst();
			if (!visitor.test(node)) {
				return;
			}
			synchronized (node) {
				if (order == TraversalOrder.DEPTH_FIRST) {
					for (int i = 7; i >= 0; i--) {
						if (node.children[i] != null) {
							open.addLast(node.children[i]);
						}
					}
				} else {
					for (TreeFile child : node.children) {
						if (child != null) {
							open.addLast(child);
						}
					}
				}
			}
		}
	}

	@Override
	public String toString() {
		return Long.toHexString(key);
	}
}
