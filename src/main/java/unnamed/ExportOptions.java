package unnamed;

/**
 * Whether the profiling exports are on (command-line option {@code -profile}).
 */
public final class ExportOptions {

	private static boolean enabled;

	private ExportOptions() {
	}

	public static boolean isEnabled() {
		return enabled;
	}

	public static void setEnabled(boolean value) {
		enabled = value;
	}
}
