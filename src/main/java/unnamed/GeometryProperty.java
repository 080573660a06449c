package unnamed;

/**
 * The measured properties of a solid: its surface area and its volume.
 */
public enum GeometryProperty implements AttributeKey {
	AREA, VOLUME
}
