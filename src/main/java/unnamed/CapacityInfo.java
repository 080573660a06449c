package unnamed;

/**
 * A node of a progress model that has its own tracker.
 */
public interface CapacityInfo {

	ProgressTracker getTracker();
}
