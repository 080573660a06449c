package unnamed;

/**
 * The kind of an element of a scene object's element list: default elements, structure elements,
 * and those the user added.
 */
public enum ItemKind {
	DEFAULT, STRUCTURE, USER_DEFINED
}
