package unnamed;

/**
 * An item of the scene index ({@link Loader#findCandidates}): something placed in a context.
 */
public interface SceneItem {

	Context getContext();
}
