package unnamed;

/**
 * A part of a group element, shown under its label.
 */
public class ElementPart {

	public String label;

	public ElementPart() {
	}

	public ElementPart(String label) {
		this.label = label;
	}

	public ElementPart copy() {
		return new ElementPart(label);
	}
}
