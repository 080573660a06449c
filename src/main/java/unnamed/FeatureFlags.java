package unnamed;

/**
 * Opaque predicates left by the obfuscator in Sphere2. {@link #isLegacyMode()} is false, the value under which
 * the loops and switches take their normal path. {@link #isCompat()} is true: each click of the interactive
 * creation does one step (first the centre, then the radius).
 */
public final class FeatureFlags {

	private FeatureFlags() {
	}

	public static boolean isLegacyMode() {
		return false;
	}

	public static boolean isCompat() {
		return true;
	}
}
