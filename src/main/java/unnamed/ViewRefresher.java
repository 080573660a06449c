package unnamed;

/**
 * Redraws the selection of the results window when its task has finished (on the event thread).
 */
class ViewRefresher implements Runnable {

	private final MainFrame frame;

	ViewRefresher(MainFrame frame) {
		this.frame = frame;
	}

	@Override
	public void run() {
		frame.refreshSelection(true);
	}
}
