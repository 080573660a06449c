package unnamed;

/**
 * What part of an object the pointer is over.
 */
public enum HoverKind {
	VERTEX, EDGE, FACE
}
