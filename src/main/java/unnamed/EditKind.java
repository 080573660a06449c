package unnamed;

/**
 * The properties of an extruded polygon: height, surface area, base area, volume and the top outline.
 */
public enum EditKind implements AttributeKey {
	HEIGHT, AREA, AREAUV, VOLUME, TOP_VERTEX_TABLE
}
