package unnamed;

/**
 * Opens a {@link MessageFrame} (the frame's {@code main} runs this on the event thread).
 */
class MessageFrameLauncher implements Runnable {

	@Override
	public void run() {
		try {
			MessageFrame frame = new MessageFrame();
			frame.setVisible(true);
		} catch (Exception e) {
			Log.logger.error(Log.describe(e));
		}
	}
}
