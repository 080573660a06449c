package unnamed;

/**
 * The result of a hit test while drawing the timeline: the row under the mouse, null when none.
 */
public class HitResult {

	public RootItem item;
}
