package unnamed;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Implements an empty {@link NodeList} which always returns {@code 0} for {@link NodeList#getLength()} and {@code null}
 * for {@link #item(int)}.
 */
class EmptyNodeList implements NodeList {
	final XmlElement owner;

	EmptyNodeList(XmlElement owner) {this.owner = owner;}

	/**
	 * {@inheritDoc}
	 * <p>
	 * Always returns {@code null} since node lists are empty.
	 */
	@Override
	public Node item(int index) {
		return null;
	}

	/**
	 * {@inheritDoc}
	 * <p>
	 * Always returns {@code 0} as length is constantly {@code 0}.
	 */
	@Override
	public int getLength() {
		return 0;
	}
}
