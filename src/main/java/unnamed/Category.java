package unnamed;

/**
 * The severity class of a {@link Finding}; the result dialog lists the findings per category.
 */
public enum Category {
	ERROR, WARNING, INFO
}
