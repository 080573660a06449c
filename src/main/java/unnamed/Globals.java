package unnamed;

/**
 * Program-wide settings shared between the settings loader and the main window:
 * the column names read by {@link GameConfig}, and the scale and rate chosen with
 * the spinners of the main window's tool bar.
 */
public class Globals {
	/** Column names, as read by GameConfig.load. */
	public static String[] names = null;
	/** The first of {@link #names}. */
	public static String firstName = null;

	/** Scale shown in the main window's spinner (range 1..10). */
	private static double scale = 1.0;
	/** Rate shown in the main window's spinner (range 1..20). */
	private static double rate = 1.0;

	public static double getScale() {
		return scale;
	}

	public static void setScale(double scale) {
		Globals.scale = scale;
	}

	public static double getRate() {
		return rate;
	}

	public static void setRate(double rate) {
		Globals.rate = rate;
	}

	/** The id of the tree node a dropped or moved node goes under (-1: none). */
	private long targetNodeId = -1L;

	public Globals() {
	}

	public Globals(long targetNodeId) {
		this.targetNodeId = targetNodeId;
	}

	public long getTargetNodeId() {
		return targetNodeId;
	}
}
