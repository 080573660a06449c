package unnamed;

/**
 * What a drag of the mouse does in a view.
 */
public enum InteractionMode {
	TRANSLATE
}
