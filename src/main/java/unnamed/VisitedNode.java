package unnamed;

/**
 * A node of the configuration that is matched against an element ({@code Config.match}).
 */
public interface VisitedNode extends NodeVisitor {

	/** The call the node makes (null: it names a property). */
	default NodeCall getKind() {
		return null;
	}

	/** The arguments of the call. */
	default java.util.List<Value> getArguments() {
		return java.util.List.of();
	}
}
