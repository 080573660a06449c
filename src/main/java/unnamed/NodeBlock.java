package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * The points of one octree node gathered in memory (in the point layout of the conversion).
 */
public class NodeBlock implements Comparable<NodeBlock> {

	private final TreeFile node;
	private final ByteArrayOutputStream data = new ByteArrayOutputStream();

	public NodeBlock(TreeFile node) {
		this.node = node;
	}

	/** Bytes held. */
	public synchronized int a() {
		return data.size();
	}

	/** The node. */
	public TreeFile b() {
		return node;
	}

	synchronized void append(byte[] bytes, int offset, int length) {
		data.write(bytes, offset, length);
	}

	public synchronized void writeTo(OutputStream out) throws IOException {
		data.writeTo(out);
	}

	synchronized void clear() {
		data.reset();
	}

	/** Smaller blocks first. */
	@Override
	public int compareTo(NodeBlock other) {
		return Integer.compare(a(), other.a());
	}
}
