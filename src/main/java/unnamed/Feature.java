package unnamed;

/**
 * The features of the program that the licence or the command line switch on.
 */
public enum Feature {
	EVAL,
	SMART_ONLY,
	ProtectedProjectReading,
	MSCREATOR,
	SafeMode,
	POCFeatures,
	DebugMode;

	private boolean enabled;

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
}
