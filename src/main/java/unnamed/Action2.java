package unnamed;

/**
 * An action item of the trees and menus (the node behind a tree row or a menu entry).
 */
public interface Action2 {
	/** Whether the action can be used now. */
	boolean isEnabled();

	/** The value named by {@code key} (a tree table's column reads its field here); null when the item has none. */
	default Object getAttribute(String key, String... args) {
		return dispatch(key, args);
	}

	/** The value a string selector names, with its arguments; null when the item knows no such selector. */
	default Object dispatch(String selector, String... args) {
		return null;
	}

	/** Whether an item of the other kind may be put in this one's place in a tree. */
	default boolean acceptsFrom(Action2 from) {
		return false;
	}

	/** Whether the other item may be dropped into this one. */
	default boolean acceptsDropFrom(Action2 from) {
		return false;
	}

	/** Whether the other item can be merged with this one. */
	default boolean canMergeWith(Action2 other) {
		return false;
	}

	/** Whether the other item can replace this one. */
	default boolean canReplace(Action2 other) {
		return false;
	}

	/** The rows of this item and the items below it, for a tree table. */
	default DataSet buildDataSet(boolean finish) {
		DataSet set = new DataSet();
		set.add(new NodeData(this));
		if (finish) {
			set.finish();
		}
		return set;
	}

	/** The rows of this item and the items below it (numbered when {@code assignIds}). */
	default DataSet collectData(boolean assignIds) {
		DataSet set = buildDataSet(false);
		if (assignIds) {
			set.assignIds();
		}
		return set;
	}
}
