package unnamed;

/**
 * The test a {@link Criterion} applies between the tested value (left) and its own value (right).
 */
public enum Operand {
	O_LESS_OR_EQUAL,
	O_HIGHER_OR_EQUAL,
	O_CONTAINS_CASE_SENSITIVE,
	O_STARTS_WITH
}
