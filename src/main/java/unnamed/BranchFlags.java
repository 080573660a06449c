package unnamed;

/** Opaque predicate left by the obfuscator: primary() false and secondary() true, the values under which SettingsDialog.2 checks bounds before each item and keeps its listener. */
public final class BranchFlags {

	private BranchFlags() {
	}

	public static boolean primary() {
		return false;
	}

	public static boolean secondary() {
		return true;
	}
}
