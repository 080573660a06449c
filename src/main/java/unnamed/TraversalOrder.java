package unnamed;

/**
 * Order in which a tree is walked.
 */
public enum TraversalOrder {
	BREADTH_FIRST, DEPTH_FIRST, LEVEL_BY_LEVEL
}
