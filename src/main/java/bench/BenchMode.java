package bench;

/**
 * The modes of the work bench that a tool switches on and off (the demolition tool: walls and objects picked in the
 * views are marked for demolition).
 */
public enum BenchMode {
	DEMOLITION;

	private volatile boolean enabled;

	/** Whether the mode is on. */
	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
}
