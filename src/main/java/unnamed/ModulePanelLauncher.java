package unnamed;

/**
 * Starts the module window on its own ({@link ModulePanel#main}): for a new guest of a new folder of the timeline
 * window, which it opens first if it is not open.
 */
class ModulePanelLauncher implements Runnable {

	@Override
	public void run() {
		try {
			MainWindow2 window = WindowsMenu.openTimeline();
			ModulePanel frame = new ModulePanel("Links", window, AppStarter.newGuest());
			frame.setVisible(true);
		} catch (Exception e) {
			Log.logger.error(Log.describe(e));
		}
	}
}
