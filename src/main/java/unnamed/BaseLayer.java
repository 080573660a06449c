package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * One Data3D section of an E57 file: the names of the point fields of its prototype, in record order, and its
 * points (the CompressedVector whose binary section holds the records).
 */
public class BaseLayer {
	/** The field names of the points' prototype (cartesianX, intensity, ...), in order. */
	protected final List<String> fieldNames = new ArrayList<>();
	/** The prototype's field elements (type, minimum, maximum, scale, ...), in the same order. */
	protected final List<Element> fields = new ArrayList<>();
	/** The points element (fileOffset and recordCount of the binary section); null if the section has none. */
	protected Element points;

	public BaseLayer(HookRegistry owner, Element data3D) {
		NodeList prototypes = data3D.getElementsByTagName("prototype");
		if (prototypes.getLength() == 0) {
			return;
		}
		points = (Element) prototypes.item(0).getParentNode();
		NodeList children = prototypes.item(0).getChildNodes();
		for (int i = 0; i < children.getLength(); i++) {
			Node child = children.item(i);
			if (child.getNodeType() == Node.ELEMENT_NODE) {
				fieldNames.add(child.getNodeName());
				fields.add((Element) child);
			}
		}
	}
}
