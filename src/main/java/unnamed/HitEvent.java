package unnamed;

/**
 * A point the user gave in a view (a click on the scene), as an input handler takes it.
 */
public interface HitEvent {

	/** The point hit. */
	Hit toHit();
}
