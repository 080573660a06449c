package unnamed;

/** Opaque predicate left by the obfuscator: non-null, so FileComboBox checks bounds (hasNext) before each item and stops at the first match. */
public final class FileFlowFlags {

	private FileFlowFlags() {
	}

	private static final int[] FLAGS = new int[0];

	public static int[] get() {
		return FLAGS;
	}
}
