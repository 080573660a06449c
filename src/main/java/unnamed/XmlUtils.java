package unnamed;

import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Reading of XML documents.
 */
public final class XmlUtils {

	private XmlUtils() {
	}

	/** The text of the first child element of {@code element} named {@code name}, null if it has none. */
	public static String getChildText(Element element, String name) {
		for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
			if (child instanceof Element && name.equals(child.getNodeName()))
				return child.getTextContent();
		}
		return null;
	}

	/** The text that the XPath {@code path} selects in {@code element}, null if it selects nothing. */
	public static String getValue(Element element, String path) {
		try {
			Node node = (Node) XPathFactory.newInstance().newXPath().evaluate(path, element, XPathConstants.NODE);
			return node == null ? null : node.getTextContent();
		} catch (XPathExpressionException e) {
			Log.logger.warn(Log.describe(e));
			return null;
		}
	}
}
