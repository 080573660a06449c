package unnamed;

/**
 * A node the configuration passes to its visitors ({@code Config.visit}).
 */
public interface NodeVisitor {

	/** The node of the node-function call {@code call} under {@code parent} (a parsed configuration script). */
	static Visitor create(Visitor parent, Call call) {
		return new FunctionNode(parent, call);
	}
}
