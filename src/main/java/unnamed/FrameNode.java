package unnamed;

/**
 * A source of {@link Node5} nodes with one attached root node that can be measured.
 */
public interface FrameNode {

	Node5 getCurrent();

	/** Makes a node for the block. */
	Node5 create(BlockStore block);

	void setContext(Context context);

	Context getContext();

	/** Attaches the handler as the root node. */
	Handler attach(Handler handler);

	/** The measure of the root node. */
	double measure();

	/** Maps a node's value to this source's measure (the value itself by default). */
	default double evaluate(double value) {
		return value;
	}

	/** The value of a node: the longest side of its block (0 without a node or block). */
	static double valueOf(Node5 node) {
		return node == null || node.getBlock() == null ? 0.0 : node.getBlock().N();
	}
}
