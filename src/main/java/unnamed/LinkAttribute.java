package unnamed;

/**
 * The properties of a linked node (a node that points at another part of the tree): the path of the link by name
 * and by type, the parent, whether the label is localized, whether the link is followed, whether the name is shown,
 * and the removal of the link.
 */
public enum LinkAttribute implements AttributeKey {
	PATH_NAME,
	PATH_TYPE,
	PARENT,
	LOCALIZE,
	FOLLOW_LINK,
	SHOWNAME,
	REMOVE
}
