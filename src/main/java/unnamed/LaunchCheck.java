package unnamed;

/**
 * Guard holder of the entry form: a non-zero status is the normal path.
 */
public final class LaunchCheck {

	private static int status = 1;

	private LaunchCheck() {
	}

	public static int getStatus() {
		return status;
	}

	public static void setStatus(int value) {
		status = value;
	}
}
