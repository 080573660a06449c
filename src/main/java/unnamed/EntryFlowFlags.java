package unnamed;

/** Opaque predicate left by the obfuscator: non-null, so EntryComboBox checks bounds before each item and stops at the first match. */
public final class EntryFlowFlags {

	private EntryFlowFlags() {
	}

	private static final int[] FLAGS = new int[0];

	public static int[] get() {
		return FLAGS;
	}
}
