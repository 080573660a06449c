package unnamed;

/**
 * Shows the progress widget of the results window while its task runs (on the event thread).
 */
class ProgressUpdater implements Runnable {

	private final MainFrame frame;

	ProgressUpdater(MainFrame frame) {
		this.frame = frame;
	}

	@Override
	public void run() {
		frame.log.setStatusVisible(true);
	}
}
