package unnamed;

/** The life-cycle stage of a dialog; the stages are in order. */
public enum LifecycleState {
	CREATED,
	INITIALIZED;

	/** True if this stage is {@code state} or a later one. */
	public boolean isAtLeast(LifecycleState state) {
		return this.compareTo(state) >= 0;
	}
}
