package unnamed;

/** Opaque predicate left by the obfuscator: null, so SettingsDialog loads its settings without bumping the flow counter. */
public final class FlowGuard {

	private FlowGuard() {
	}

	public static String[] state() {
		return null;
	}
}
