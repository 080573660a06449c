package unnamed;

/** Opaque predicate left by the obfuscator: 0, so MessageWithActionPanel leaves RecoverableDialog's flag alone. */
public final class StateFlags {

	private StateFlags() {
	}

	public static int getValue() {
		return 0;
	}
}
