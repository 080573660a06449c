package unnamed;

/**
 * The obfuscator's marker counter (TileLayer counts up while markers are present; there are none on the normal path).
 */
public class Marker {
	private static int counter;

	public static int getCounter() {
		return counter;
	}

	public static void setCounter(int value) {
		counter = value;
	}
}
