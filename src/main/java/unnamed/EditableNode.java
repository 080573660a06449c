package unnamed;

/** A node that can be opened in an editor window ({@link ItemActions#openWindow}): known by its id. */
public interface EditableNode {

	Object getId();
}
