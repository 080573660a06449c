package unnamed;

import org.w3c.dom.Element;

/**
 * One 2-D image of a multi-page (E57) file: an entry of its images2D vector.
 */
public class Page {
	private final String name;
	private final Element element;

	public Page(String name, Element element) {
		this.name = name;
		this.element = element;
	}

	public String getName() {
		return name;
	}

	/** The image's section of the file's XML. */
	public Element getElement() {
		return element;
	}

	@Override
	public String toString() {
		return name;
	}
}
