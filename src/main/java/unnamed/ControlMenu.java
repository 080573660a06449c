package unnamed;

import javax.swing.JMenu;

/**
 * The Controls menu of the main window; owner of its entries ({@link EnableAction}, {@link ApplyToolAction}).
 */
public class ControlMenu extends JMenu {

	private static final long serialVersionUID = 1L;

	public ControlMenu() {
		super("Controls");
		add(new EnableAction(this, "Enable the controls"));
		add(new ApplyToolAction(this, "Check collisions..."));
	}

	/** The session whose main window holds the menu ({@code getFrame()}: the window). */
	public Session getWindow() {
		return Session.current();
	}
}
