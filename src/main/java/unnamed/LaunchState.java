package unnamed;

/**
 * Guard holder read by the publish dialog: the count under which the dialog takes its normal path (non-zero).
 */
public final class LaunchState {

	private LaunchState() {
	}

	public static int getCount() {
		return 1;
	}
}
