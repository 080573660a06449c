package unnamed;

import java.util.function.Function;

/**
 * A node made by a {@link FrameNode} for a block (box) of the scene, with state flags.
 */
public class Node5 extends Handler {

	private final BlockStore block;
	private FrameNode source;
	private byte flags;

	public Node5(BlockStore block) {
		this.block = block;
	}

	/** The factory that makes a plain node for a block. */
	public static Function<BlockStore, Node5> defaultFactory() {
		return Node5::new;
	}

	public void setSource(FrameNode source) {
		this.source = source;
	}

	public FrameNode getSource() {
		return source;
	}

	public void setFlags(byte flags) {
		this.flags = flags;
	}

	public byte getFlags() {
		return flags;
	}

	public BlockStore getBlock() {
		return block;
	}

	/** Clears the node's state. */
	public void reset() {
		flags = 0;
	}
}
