package unnamed;

/** Opaque predicate left by the obfuscator: null, so FontFamilyComboBox checks the size before each removal. */
public final class FontFlowFlags {

	private FontFlowFlags() {
	}

	public static int[] get() {
		return null;
	}
}
