package unnamed;

import javax.swing.Icon;

/** The tabs of the {@link SettingsDialog}, in their order: title and icon of each. */
public enum TabKind {
	GENERAL("General", "general"),
	SHARING("Sharing", "sharing"),
	BINDINGS("View", "view"),
	INTERFACE("Interface", "interface"),
	SYSTEM("System", "system");

	private final String title;
	private final String iconName;

	TabKind(String title, String iconName) {
		this.title = title;
		this.iconName = iconName;
	}

	public String getTitle() {
		return title;
	}

	/** The name of the tab's icon in the settings icon folders. */
	public String getIconName() {
		return iconName;
	}

	/** The icon of the tab not selected. */
	public Icon getIcon() {
		return IconLoader.loadIconFromParts("icons/settings/gray", iconName, 24);
	}

	/** The tab at {@code index}, null if none. */
	public static TabKind fromIndex(int index) {
		return index >= 0 && index < values().length ? values()[index] : null;
	}
}
