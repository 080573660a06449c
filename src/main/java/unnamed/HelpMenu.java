package unnamed;

import javax.swing.JMenu;

/**
 * The Help menu of the main window: About... opens the {@link AboutDialog} over the session's window.
 */
public class HelpMenu extends JMenu {

	private static final long serialVersionUID = 1L;

	public HelpMenu() {
		super(Strings2.localize("menu.help"));
		add(new WidthAction(new Messages("menu.help.about"), this::openAbout).createComponent());
	}

	/** Opens the About dialog (modal) over the main window. */
	void openAbout() {
		DialogRegistry session = (DialogRegistry) Session.current();
		new AboutDialog(session, session.getFrame(), Settings.getInstance()).setVisible(true);
	}
}
