package unnamed;

/**
 * Redraws the selection of the plate-detection window when its task has finished (on the event thread).
 */
class RefreshRunnable implements Runnable {

	private final MainFrame3 frame;

	RefreshRunnable(MainFrame3 frame) {
		this.frame = frame;
	}

	@Override
	public void run() {
		frame.refreshSelection();
	}
}
