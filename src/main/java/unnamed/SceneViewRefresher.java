package unnamed;

/**
 * Redraws the scene view's overlay and places its camera once the view is shown.
 */
class SceneViewRefresher implements Runnable {

	final SceneView view;

	SceneViewRefresher(SceneView view) {
		this.view = view;
	}

	@Override
	public void run() {
		view.refresh();
	}
}
