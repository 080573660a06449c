package unnamed;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * The settings of a scene element: the attributes of its XML element, by name.
 */
public class ElementSettings extends ConfigStore2<String, Object> {

	/** Takes every attribute of the element. */
	public void read(Element element) {
		NamedNodeMap attrs = element.getAttributes();
		for (int i = 0; i < attrs.getLength(); i++) {
			Node a = attrs.item(i);
			put(a.getNodeName(), a.getNodeValue());
		}
	}
}
