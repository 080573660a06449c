package unnamed;

/**
 * Shows the progress widget of the plate-detection window while its task runs (on the event thread).
 */
class ResetRunnable implements Runnable {

	private final MainFrame3 frame;

	ResetRunnable(MainFrame3 frame) {
		this.frame = frame;
	}

	@Override
	public void run() {
		frame.progressDialog.setVisible(true);
	}
}
