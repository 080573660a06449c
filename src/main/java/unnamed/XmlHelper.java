package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Small helpers on org.w3c DOM trees.
 */
public class XmlHelper {
	private XmlHelper() {
	}

	/** Returns the nodes of a NodeList as a modifiable list. */
	public static List<Node> toList(NodeList nodes) {
		List<Node> list = new ArrayList<>(nodes.getLength());
		for (int i = 0; i < nodes.getLength(); i++) {
			list.add(nodes.item(i));
		}
		return list;
	}

	/** Appends a new child element with the given name and text to parent and returns it. */
	public static Element appendElement(Element parent, String name, String text) {
		Element child = parent.getOwnerDocument().createElement(name);
		if (text != null && !text.isEmpty()) {
			child.setTextContent(text);
		}
		parent.appendChild(child);
		return child;
	}

	/** The element under {@code root} (or root itself) whose "id" attribute is {@code id}; null if there is none. */
	public static Element findElement(Element root, String id) {
		if (id.equals(root.getAttribute("id"))) {
			return root;
		}
		for (Node child = root.getFirstChild(); child != null; child = child.getNextSibling()) {
			if (child instanceof Element) {
				Element found = findElement((Element) child, id);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The value of an attribute of the element, or null when it has none. */
	public static String getAttribute(Element element, String name) {
		return element.hasAttribute(name) ? element.getAttribute(name) : null;
	}

	/** The first child element named {@code name}, or null when there is none. */
	public static Element findChild(Element element, String name) {
		for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element && name.equals(n.getNodeName())) {
				return (Element) n;
			}
		}
		return null;
	}

	/** The text of the first child element named {@code name}, or null when there is none. */
	public static String getChildText(Element element, String name) {
		for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element && name.equals(n.getNodeName())) {
				return n.getTextContent();
			}
		}
		return null;
	}

	/** The text of the child element {@code name}, or null when there is none. */
	public static String getString(Element element, String name) {
		return getChildText(element, name);
	}

	/** The whole number in the child element {@code name}, 0 when there is none. */
	public static int getInt(Element element, String name) {
		return Parser.parse(getChildText(element, name), 0);
	}

	/** The number in the child element {@code name}, {@code defaultValue} when there is none. */
	public static double getDouble(Element element, String name, double defaultValue) {
		String text = getChildText(element, name);
		try {
			return text == null ? defaultValue : Double.parseDouble(text.trim());
		} catch (NumberFormatException e) {
			return defaultValue;
		}
	}
}
