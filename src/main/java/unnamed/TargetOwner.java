package unnamed;

/**
 * A panel that works on a target view (PovDockable: its point-of-view panel).
 */
public interface TargetOwner {

	/** The target, or null when there is none. */
	Object getTarget();
}
