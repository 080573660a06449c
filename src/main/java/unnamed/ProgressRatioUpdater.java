package unnamed;

/**
 * Shows the percentage done of the results window's task (on the event thread).
 */
class ProgressRatioUpdater implements Runnable {

	private final MainFrame frame;
	private final int percent;

	ProgressRatioUpdater(MainFrame frame, int percent) {
		this.frame = frame;
		this.percent = percent;
	}

	@Override
	public void run() {
		frame.log.setProgressValue(percent);
	}
}
