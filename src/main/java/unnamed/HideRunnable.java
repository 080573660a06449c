package unnamed;

/**
 * Hides the progress widget of the plate-detection window when its task has finished (on the event thread).
 */
class HideRunnable implements Runnable {

	private final MainFrame3 frame;

	HideRunnable(MainFrame3 frame) {
		this.frame = frame;
	}

	@Override
	public void run() {
		frame.progressDialog.setVisible(false);
	}
}
