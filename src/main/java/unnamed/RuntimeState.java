package unnamed;

/**
 * Obfuscator guard holder. Callers take their normal path when there are no tokens (null).
 */
public final class RuntimeState {

	private RuntimeState() {
	}

	public static ControlToken[] getTokens() {
		return null;
	}
}
