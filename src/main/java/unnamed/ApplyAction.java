package unnamed;

/**
 * The actions that the program's parts hand to the session to be carried out by the window that owns them
 * ({@link Session#runAction(ApplyAction, Object)}): show a page, open a panorama (POV) window, create or delete
 * items, redraw the 3D view.
 */
public enum ApplyAction {
	/** Show a page in the site's page view (the argument is an {@link ApplyNodeTask}). */
	APPLY_NODE_IN_SITE_LEVEL_VIEW_PANEL,
	/** Show a page in a component of the site (the argument is the component's configuration). */
	APPLY_NODE_IN_SITE_LEVEL_COMPONENT,
	/** Open a panorama window for a frame (the argument is the frame). */
	CREATE_POV_WINDOW,
	/** Bring a panorama window to the front (the argument is the window's dockable). */
	SHOW_POV_WINDOW,
	/** Add an item to the scene (the argument is the item). */
	CREATE_ITEM,
	/** Remove items from the scene (the argument is the list of items). */
	DELETE_ITEMS,
	/** Switch the create mode to the item class chosen in the tool panel. */
	SET_ITEM_CREATE_MODE_CLASS,
	/** Redraw the 3D view. */
	UPDATE_3DVIEW
}
