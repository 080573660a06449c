package unnamed;

/**
 * Where a hit handed to an input handler comes from.
 */
public enum HitSource {
	MOUSE_CLICK
}
