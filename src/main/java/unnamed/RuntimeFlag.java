package unnamed;

/**
 * Flow guards read by RenderStyles and PointCloud. {@link #get()}: non-null on the normal path (a null would leave a null colour to dereference).
 */
public class RuntimeFlag {

	private static final String VALUE = "";

	private static boolean set;

	public static String get() {
		return VALUE;
	}

	/** A switch PointCloud reads and may flip; no branch depends on it. */
	public static boolean isSet() {
		return set;
	}

	public static void set(boolean value) {
		set = value;
	}
}
