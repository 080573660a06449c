package unnamed;

/**
 * Flow guard read by RenderStyles: non-null on the normal path (a null would leave a null colour to dereference).
 */
public class RuntimeFlag {

	private static final String VALUE = "";

	public static String get() {
		return VALUE;
	}
}
