package unnamed;

/** Rendering unit settings read and written by GameSettings: the unit index and the legacy renderer switch. */
public class Units {
	/** The index of the chosen display unit. */
	public static int index;
	/** True to draw with the legacy renderer. */
	public static boolean legacyRender;
}
