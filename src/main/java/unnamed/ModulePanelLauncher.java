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
			Folder folder = new Folder(null, "Folder", "1", System.currentTimeMillis(), null);
			Guest guest = new Guest(folder, null);
			guest.setName("Guest");
			ModulePanel frame = new ModulePanel("Links", window, guest);
			frame.setVisible(true);
		} catch (Exception e) {
			Log.logger.error(Log.describe(e));
		}
	}
}
