package unnamed;

/**
 * The changes an inspected item is told of: a recalculation of its shape.
 */
public enum ChangeType {
	RECALCULATE_SHAPE
}
