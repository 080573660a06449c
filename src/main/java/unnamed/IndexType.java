package unnamed;

/**
 * Kinds of index a layout keeps over its points.
 */
public enum IndexType {
	SPATIALINDEX
}
