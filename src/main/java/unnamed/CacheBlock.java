package unnamed;

import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.util.Map;

/**
 * A buffer of points read from one source, on its way into the octree nodes.
 */
public class CacheBlock {

	private final String label;
	private final ByteBuffer buffer;
	private final int capacity;
	private int pointSize;
	private int count;
	private int dropped;
	TreeFile root;

	/** Id of the source the points come from. */
	public long a;
	/** The first block of its source. */
	public boolean g;
	/** The last block of its source. */
	public boolean h;

	public CacheBlock(String label, ByteBuffer buffer, int capacity) {
		this.label = label;
		this.buffer = buffer;
		this.capacity = capacity;
		this.pointSize = buffer.capacity() / Math.max(1, capacity);
	}

	/** Empties the block for reuse. */
	public void a() {
		buffer.clear();
		count = 0;
		dropped = 0;
		g = false;
		h = false;
		a = -1;
	}

	boolean isFull() {
		return count >= capacity;
	}

	void put(Hit hit) {
		buffer.putFloat((float) hit.getX()).putFloat((float) hit.getY()).putFloat((float) hit.getZ()).putInt(hit.getColor());
		for (int i = 16; i < pointSize; i++) {
			buffer.put((byte) 0);
		}
		count++;
	}

	/** Points in the block. */
	public int b() {
		return count;
	}

	/** Points of the block that fell outside the octree. */
	public int c() {
		return dropped;
	}

	/** Sorts the points into the blocks of their leaves; returns the number of points inserted. */
	public int a(Map<TreeFile, NodeBlock> nodes, byte[] io) {
		int bytes = count * pointSize;
		ByteBuffer view = buffer.duplicate();
		view.flip();
		view.get(io, 0, bytes);
		ByteBuffer in = ByteBuffer.wrap(io, 0, bytes);
		int inserted = 0;
		dropped = 0;
		for (int i = 0; i < count; i++) {
			int offset = i * pointSize;
			TreeFile leaf = root.leaf(in.getFloat(offset), in.getFloat(offset + 4), in.getFloat(offset + 8));
			if (leaf == null) {
				dropped++;
				continue;
			}
			nodes.computeIfAbsent(leaf, NodeBlock::new).append(io, offset, pointSize);
			leaf.addPoints(1);
			inserted++;
		}
		return inserted;
	}

	/** Moves the node block's points to the end of the node's own file. */
	public static void a(TreeFile node, Object unused, NodeBlock block) throws IOException {
		try (OutputStream out = new BufferedOutputStream(new FileOutputStream(node.bW(), true))) {
			block.writeTo(out);
		}
		block.clear();
	}

	@Override
	public String toString() {
		return label + "[" + count + "/" + capacity + "]";
	}
}
