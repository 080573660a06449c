package unnamed;

/**
 * How a solid takes part in a fit: its points are kept (include) or left out (exclude).
 */
public enum ConstraintMode {
	INCLUDE, EXCLUDE
}
