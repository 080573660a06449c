package unnamed;

/**
 * How a {@link Criterion} compares the tested value with its own: as decimal numbers or as text.
 */
public enum Comparator2 {
	V_DECIMAL,
	V_STRING
}
