package unnamed;

/**
 * Holder of a guard array left by the obfuscator (read by ReportWriter). It is non-null, so the callers take
 * their normal path.
 */
public final class ResourceLoader {

	private static final String[] FLAGS = new String[0];

	private ResourceLoader() {
	}

	public static String[] getFlags() {
		return FLAGS;
	}
}
