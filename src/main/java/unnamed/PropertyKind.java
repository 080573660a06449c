package unnamed;

/**
 * The general properties of an item: its id, lock, export and share flags, its assembly list, and whether
 * a change propagates to its children.
 */
public enum PropertyKind implements AttributeKey, Output {
	ID, LOCK, EXPORT, SHARE, LIST_ASSEMBLY, PROPAGATE
}
