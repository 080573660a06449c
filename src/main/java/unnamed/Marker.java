package unnamed;

/**
 * The obfuscator's marker counter (TileLayer counts up while markers are present; there are none on the normal path).
 */
public class Marker {
	private static int counter;

	/** The kind of control a binding shows: a button ({@link Context2#bind}). */
	public static final Marker BUTTON = new Marker();

	public static int getCounter() {
		return counter;
	}

	public static void setCounter(int value) {
		counter = value;
	}
}
