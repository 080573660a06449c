package unnamed;

import java.util.List;

/**
 * A node of a parsed configuration script made by a node function ({@link NodeCall}) and its arguments.
 */
public class FunctionNode extends Visitor implements VisitedNode {

	private final Call call;

	public FunctionNode(Visitor parent, Call call) {
		super(parent);
		this.call = call;
	}

	/** The node function. */
	public NodeCall getKind() {
		return (NodeCall) call.getSignature();
	}

	public List<Value> getArguments() {
		return call.items();
	}

	@Override
	public String toString() {
		return call.toString();
	}
}
