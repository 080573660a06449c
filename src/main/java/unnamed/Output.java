package unnamed;

/**
 * A property an item can output (shown with a label, stored under its name); property kinds implement it.
 */
public interface Output {

	String name();

	/** The label shown for the property. */
	default String getLabel() {
		return name();
	}
}
