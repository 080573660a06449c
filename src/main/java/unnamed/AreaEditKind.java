package unnamed;

/**
 * The properties of an outlined area: its area, its components, its point count and its vertex table.
 */
public enum AreaEditKind implements AttributeKey {
	AREA, COMPONENTS, NUM_POINTS, VERTEX_TABLE
}
