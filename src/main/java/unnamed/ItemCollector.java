package unnamed;

import java.util.Collection;

/**
 * The model behind a popup menu: collects the menu entries for a popup request.
 */
@FunctionalInterface
public interface ItemCollector {

	/**
	 * Returns the menu entries to show for the given popup request.
	 */
	Collection<MenuEntry> collect(DockableDrag drag);

	/**
	 * Returns a collector that always offers the given entries.
	 */
	static ItemCollector collect(Collection<MenuEntry> items) {
		return drag -> items;
	}

	/** A double click on the item's row; items that act on it override this. */
	default void onActivate(DockableDrag drag) {
	}

	/** A right click on the item's row: its menu entries in a popup at the mouse. */
	default void onContextMenu(java.awt.event.MouseEvent e) {
		new DockableDrag(e.getComponent(), this, e.getPoint()).startDrag();
	}
}
