package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Carries a tree event over to a tree table.
 */
public final class Node3 {

	private Node3() {
	}

	/**
	 * Selects in the table the rows of the items the event names (its values that are tree items), by
	 * {@code field} when it is not null; does nothing while the table is updating.
	 */
	public static void handle(TreeEvent event, TreeTableBase table, String field, Object unused) {
		if (event == null || table == null || table.getUpdating()) {
			return;
		}
		List<Action2> items = new ArrayList<>();
		for (Object value : event.getValues().values()) {
			if (value instanceof Action2) {
				items.add((Action2) value);
			}
		}
		table.selectPaths(items, field);
	}
}
