package unnamed;

/** Opaque predicate left by the obfuscator: non-null, so TextViewDialog wires the log buttons only when there are log files. */
public final class FlagState {

	private FlagState() {
	}

	private static String[] flags = new String[0];

	public static String[] getFlags() {
		return flags;
	}

	public static void setFlags(String[] newFlags) {
		flags = newFlags;
	}
}
