package unnamed;

/**
 * Kinds of tree nodes, by the name {@code getType()} gives.
 */
public enum NodeType {
	/** A key plan: the node of a page's overview. */
	KEYPLAN
}
