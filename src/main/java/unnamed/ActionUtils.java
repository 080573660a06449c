package unnamed;

import java.awt.Component;
import java.util.List;

/**
 * Helpers of the scene items' popup menus ({@link ActionEntryBuilder}): the view a menu is opened from and the
 * entries that locate an item's groups.
 */
public final class ActionUtils {

	/** Guard holder: non-null, the menus offer the "open containing folder" entry and one group entry each. */
	private static final String[] strings = new String[0];

	private ActionUtils() {
	}

	public static String[] getStrings() {
		return strings;
	}

	/**
	 * The view a component belongs to: a 3D view ({@link Action3}), the group browser (a tree table), or the
	 * point-of-view window (any other component); ALL without a component.
	 */
	public static ViewMode2 toViewMode(Component component) {
		if (component == null)
			return ViewMode2.ALL;
		for (Component c = component; c != null; c = c.getParent()) {
			if (c instanceof Action3)
				return ViewMode2.VIEW3D;
			if (c instanceof TreeTableBase)
				return ViewMode2.GROUP_BROWSER;
		}
		return ViewMode2.POV;
	}

	/**
	 * Adds one entry per group that holds the scene item (its enclosing groups, innermost first); each locates its
	 * group in the 3D view.
	 *
	 * @param entries   the menu entries
	 * @param element   the scene item
	 * @param component the component the menu was opened from
	 */
	public static void addGroupItems(List<MenuEntry> entries, Ancestor element, Component component) {
		Session session = Session.current();
		if (session == null || !(element instanceof Constraint2))
			return;
		for (Constraint2 parent = ((Constraint2) element).getParentItem(); parent != null; parent = parent.getParentItem()) {
			if (parent instanceof GroupNode) {
				GroupNode group = (GroupNode) parent;
				entries.add(new WidthAction(new Messages("menu.locate.group", group.getTitle()), false, "group",
						() -> session.execute(group, session.getActionSource(), null)));
			}
		}
	}
}
