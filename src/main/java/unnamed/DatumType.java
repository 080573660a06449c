package unnamed;

/**
 * The kinds of value a tool panel sets as its datum: a direction (a normalised 3D vector).
 */
public enum DatumType {
	DIR3
}
