package unnamed;

/**
 * How a shape is drawn: filled (with its outline) or as an outline only.
 */
public enum FillMode {
	FILLED, OUTLINE
}
