package unnamed;

/**
 * The scale of a magnifier.
 */
public enum Scale {
	ESON
}
