package unnamed;

/**
 * Common base of the inspected items (RectangularPlate, ReferenceFrame, PlanarShape). ItemRules fills the choice
 * lists from the rules settings, finds an item's partner through its "partner"/"group" properties and checks which
 * rules apply to an item by its field name.
 */
public abstract class InspectedItem extends Ancestor {

	/** Names and values of the item choices, and the default choice (set by ItemRules.loadSettings). */
	public static String[] choiceNames;
	public static String[] choiceValues;
	public static String defaultChoice;

	/** Measured value of the item; infinite while it has none. */
	protected double value = Double.POSITIVE_INFINITY;

	public double getValue() {
		return value;
	}

	/** The name the rules settings list this item under: its label. */
	public String getFieldName() {
		return getLabel();
	}
}
