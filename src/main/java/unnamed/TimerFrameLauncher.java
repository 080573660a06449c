package unnamed;

/**
 * Starts the timer window on its own ({@link TimerFrame#main}): with the clock of the timeline window, which it
 * opens first if it is not open.
 */
class TimerFrameLauncher implements Runnable {

	@Override
	public void run() {
		try {
			MainWindow2 window = WindowsMenu.openTimeline();
			TimerFrame frame = new TimerFrame(window.getClockTask(), window, "Timer");
			frame.setVisible(true);
		} catch (Exception e) {
			Log.logger.error(Log.describe(e));
		}
	}
}
