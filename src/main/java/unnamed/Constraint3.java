package unnamed;

/**
 * The view (projector) a scene object is drawn and picked in, with the view's current pick.
 */
public class Constraint3 {

	/** The pick under the pointer (null: none). */
	protected PickResult pickResult;

	public PickResult getPickResult() {
		return pickResult;
	}

	/** Whether the view shows and picks the item (every item by default). */
	public boolean accepts(Object item) {
		return item != null;
	}
}
