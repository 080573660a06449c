package unnamed;

/**
 * Actions that are handed to the session ({@link Session#dispatch}); the first four are also the submenus of a
 * scene item's popup menu (one entry per view each, {@link ActionEntryBuilder}).
 */
public enum ActionType {
	LOCATE("menu.locate", "locate"),
	SHOW("menu.show", "eye"),
	HIDE("menu.hide", "eye_closed"),
	ISOLATE("menu.isolate", "isolate"),
	UNKNOWN("menu.unknown", "mode_other"),
	UPDATE_3DVIEW("menu.3d.update", "3d_show"),
	SET_ITEM_CREATE_MODE_CLASS("menu.create.class", "settings");

	private final String labelKey;
	private final String iconName;

	ActionType(String labelKey, String iconName) {
		this.labelKey = labelKey;
		this.iconName = iconName;
	}

	/** The label of the action's submenu. */
	public Messages getLabelKey() {
		return new Messages(labelKey);
	}

	/** The icon of the action's submenu. */
	public String getIconName() {
		return iconName;
	}
}
