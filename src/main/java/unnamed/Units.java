package unnamed;

/** Rendering unit settings read and written by GameSettings: the unit index and the legacy renderer switch. */
public class Units {
	/** The index of the chosen display unit. */
	public static int index;
	/** True to draw with the legacy renderer. */
	public static boolean legacyRender;

	/** Whether tiles fade in when they are shown (else they appear at once). */
	public static boolean fadeEnabled = true;

	/** The canvas the tiles' shader appearances are made for (null: not checked). */
	public org.jogamp.java3d.Canvas3D appearanceBase;

	/** The tiles fading in now. */
	private final java.util.List<FadingShape> fades = new java.util.concurrent.CopyOnWriteArrayList<>();

	/** Takes a tile whose fade has started, until {@link #updateFades(long)} finds it done. */
	public void registerFade(FadingShape shape) {
		if (!fades.contains(shape))
			fades.add(shape);
	}

	/**
	 * Steps the fades to the time; returns whether any is still running (the view repaints while one is).
	 */
	public boolean updateFades(long time) {
		for (FadingShape shape : fades) {
			if (shape.updateFade(time))
				fades.remove(shape);
		}
		return !fades.isEmpty();
	}
}
