package unnamed;

/**
 * Shows the percentage done of the plate-detection window's task (on the event thread).
 */
class ProgressRunnable implements Runnable {

	private final MainFrame3 frame;
	private final int percent;

	ProgressRunnable(MainFrame3 frame, int percent) {
		this.frame = frame;
		this.percent = percent;
	}

	@Override
	public void run() {
		frame.progressDialog.setProgressValue(percent);
	}
}
