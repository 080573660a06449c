package unnamed;

/**
 * An element of the program's XML documents; here only the owner of an {@link EmptyNodeList} (its children when it
 * has none). The first commit calls no member of it.
 */
public class XmlElement {
}
