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

	/** The frame the item was placed on (its source frame; null: none yet). */
	protected Axes axes;
	/** The item's own frame: the source frame as fitted or moved by the user. */
	protected Axes localAxes;
	/** The size of the item in its frame (metres). */
	protected double width;
	protected double height;
	protected double depth;
	/** The points of the item (corners, picked points), in its context's coordinates. */
	protected java.util.List<gfx.Point33> points;
	/** The item's configured properties (label, input points, kind), read when it is set up. */
	protected ConfigStore2<String, Object> properties;
	/** Whether the user changed the item's own frame away from the source frame. */
	protected boolean customized;

	/** The session the item was made in (null: none). */
	protected Session session;

	protected InspectedItem() {
	}

	protected InspectedItem(Session session, Context context) {
		super(context);
		this.session = session;
	}

	/** The project context of the item (null: none). */
	public Context getContext() {
		return context instanceof Context c ? c : null;
	}

	/** Measured value of the item; infinite while it has none. */
	protected double value = Double.POSITIVE_INFINITY;

	public double getValue() {
		return value;
	}

	/** Whether the item changed since it was last drawn or saved. */
	protected boolean dirty;

	/** The name of the item (null: none given). */
	private String name;

	/** The type of the item in the scene files (3501 plate, 3503 frame, 3504 planar shape). */
	public abstract int getTypeId();

	/** The name of the item's type shown to the user. */
	public abstract String getDisplayName();

	/** The name of the item's type in the files and reports: its class name unless the item says otherwise. */
	public String getTypeName() {
		return getClass().getSimpleName();
	}

	public String getName() {
		return name;
	}

	/** Names the item; {@code notify}: the item is marked changed. */
	public void setName(String name, boolean notify) {
		this.name = name;
		dirty |= notify;
	}

	/** Marks the item changed, so that the views draw it again. */
	public void notifyChanged() {
		dirty = true;
	}

	/** The text of one of the item's properties (its report value), empty when it has none. */
	public String getText(String key) {
		Object value = properties != null ? properties.get(key) : null;
		return value != null ? value.toString() : "";
	}

	/**
	 * The rank the item's properties give it under a rank key ({@link ResourceName#fallbackKey}); 1 (no rule:
	 * the next key decides) when they hold none.
	 */
	public int priorityOf(String key) {
		Object value = properties != null ? properties.get(key) : null;
		if (value instanceof Number number)
			return number.intValue();
		if (value != null && value.toString().trim().matches("-?\\d+"))
			return Integer.parseInt(value.toString().trim());
		return 1;
	}

	/** The name the rules settings list this item under: its label. */
	public String getFieldName() {
		return getLabel();
	}
}
