package unnamed;

/**
 * Passes the changes of the views (the selection) to the plate-detection scene view.
 */
class SceneViewEventHandler implements ViewEventListener {

	final SceneView view;

	SceneViewEventHandler(SceneView view) {
		this.view = view;
	}

	@Override
	public void viewChanged(ViewEvent event) {
		view.viewChanged(event);
	}
}
