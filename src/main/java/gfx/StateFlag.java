package gfx;

/**
 * Guard holder left by the obfuscator, read by CadExchangePlugin.registerReaders.
 */
public final class StateFlag {

	private StateFlag() {
	}

	/** Zero: a non-zero value makes registerReaders count its run in the shared guard counter. */
	public static int value() {
		return 0;
	}
}
