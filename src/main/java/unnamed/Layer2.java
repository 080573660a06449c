package unnamed;

import org.w3c.dom.Element;

/**
 * One 3-D scan of a multi-page (E57) file: an entry of its data3D vector.
 */
public class Layer2 {
	private final String name;
	private final Element element;

	public Layer2(String name, Element element) {
		this.name = name;
		this.element = element;
	}

	public String getName() {
		return name;
	}

	/** The scan's section of the file's XML (what a TileLayer reads). */
	public Element getElement() {
		return element;
	}

	@Override
	public String toString() {
		return name;
	}
}
