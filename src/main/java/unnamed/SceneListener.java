package unnamed;

/**
 * Told when the scene of the program changed (the application fires {@link ApplyAction#UPDATE_3DVIEW}): the 3D views
 * redraw it.
 */
public interface SceneListener {

	void sceneChanged();
}
