package unnamed;

/**
 * An action item of the trees and menus (the node behind a tree row or a menu entry).
 */
public interface Action2 {
	/** Whether the action can be used now. */
	boolean isEnabled();
}
