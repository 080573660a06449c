package unnamed;

/**
 * The look-and-feel themes offered by {@link ThemeManager}: eight JTattoo themes and Nimbus.
 * The index is the position in the preferences' theme list.
 */
public enum ThemeType {
	AERO(0, "Aero", "Aero"),
	FAST(1, "Fast", "Fast"),
	MCWIN(2, "McWin", "Mac-like"),
	ALUMINIUM(3, "Aluminium", "Aluminium"),
	GRAPHITE(4, "Graphite", "Graphite"),
	HIFI(5, "HiFi", "HiFi (dark)"),
	NOIRE(6, "Noire", "Noire (dark)"),
	TEXTURE(7, "Texture", "Texture"),
	NIMBUS(8, "Nimbus", "Nimbus (Java)");

	private final int index;
	private final String name;
	private final String label;

	ThemeType(int index, String name, String label) {
		this.index = index;
		this.name = name;
		this.label = label;
	}

	/** The theme at a list position, or null for none. */
	public static ThemeType fromIndex(int index) {
		for (ThemeType type : values()) {
			if (type.index == index) {
				return type;
			}
		}
		return null;
	}

	public int getIndex() {
		return this.index;
	}

	/** The name stored in the settings. */
	public String getName() {
		return this.name;
	}

	/** The name shown to the user. */
	public String getLabel() {
		return this.label;
	}

	/** The stored name, so that a saved theme is found again by {@link ThemeManager#setTheme(String)}. */
	@Override
	public String toString() {
		return this.name;
	}
}
