package unnamed;

/**
 * Opaque predicates left by the obfuscator in ExtrudedPolygon under licence-like names; they check no licence.
 * {@link #isLicensed()} is true and {@link #isTrial()} false, the values under which the loops and switches take
 * their normal path (with the other values they read a first element of empty lists or fall through cases).
 */
public final class LicenseManager {

	private LicenseManager() {
	}

	public static boolean isLicensed() {
		return true;
	}

	public static boolean isTrial() {
		return false;
	}
}
