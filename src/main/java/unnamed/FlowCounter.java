package unnamed;

/** A counter left by the obfuscator (ProcessSettingsDialog); it is only counted, starting at 0. */
class FlowCounter {
	private static int count;

	static int get() {
		return count;
	}

	static void set(int value) {
		count = value;
	}
}
