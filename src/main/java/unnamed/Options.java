package unnamed;

/**
 * Options of a data set's levels.
 */
public enum Options {
	/** Every level keeps the nodes of its depth. */
	DEFAULT
}
