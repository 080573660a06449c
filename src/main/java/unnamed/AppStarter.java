package unnamed;

/**
 * Starts the reservation window on its own ({@link ReservationFrame#main}): for a new guest of a new folder of the
 * timeline window, which it opens first if it is not open.
 */
class AppStarter implements Runnable {

	@Override
	public void run() {
		try {
			MainWindow2 window = WindowsMenu.openTimeline();
			ReservationFrame frame = new ReservationFrame("Reservations", window, newGuest());
			frame.initialize();
			frame.setVisible(true);
		} catch (Exception e) {
			Log.logger.error(Log.describe(e));
		}
	}

	/** A new guest of a new folder. */
	static Guest newGuest() {
		Folder folder = new Folder(null, "Folder", "1", System.currentTimeMillis(), null);
		Guest guest = new Guest(folder, null);
		guest.setName("Guest");
		return guest;
	}
}
