package unnamed;

/**
 * How the view shows the local areas of sites. The index (from 1) is the position of the mode's radio
 * in SettingsDialog2 plus one: Default, All areas, Attached site areas, Nearest site areas.
 */
public enum AreaDisplayMode {
	DEFAULT,
	DISPLAY_ALL_AREAS,
	DISPLAY_ATTACHED_SITE_LOCAL_AREAS,
	DISPLAY_NEAREST_SITE_LOCAL_AREAS;

	/** The radio position plus one. */
	public int getIndex() {
		return ordinal() + 1;
	}
}
