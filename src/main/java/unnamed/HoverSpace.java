package unnamed;

/**
 * Where a hover was found: on the 2-D overlay or in the 3-D scene.
 */
public enum HoverSpace {
	OVERLAY, SCENE
}
