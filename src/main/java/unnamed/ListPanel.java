package unnamed;

/**
 * The window of the items linked to a module window's guest: the reservation window's name, details and buttons,
 * for the same guest.
 */
class ListPanel extends ReservationFrame {

	private static final long serialVersionUID = 1L;

	final ModulePanel panel;

	ListPanel(ModulePanel panel, String title, MainWindow2 app, Guest guest) {
		super(title, app, guest);
		this.panel = panel;
	}
}
