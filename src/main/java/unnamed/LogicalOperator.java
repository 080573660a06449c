package unnamed;

/**
 * How a {@link CompositeFilter} joins the next filter to its own condition.
 */
public enum LogicalOperator {
	L_AND,
	L_OR
}
