package unnamed;

import javax.swing.JMenu;

/**
 * The Settings menu of the main window: Preferences... opens the tabbed preferences dialog ({@link SettingsDialog}).
 */
public class SettingsMenu extends JMenu {

	private static final long serialVersionUID = 1L;

	public SettingsMenu() {
		super(Strings2.localize("menu.settings"));
		add(new WidthAction(new Messages("menu.settings.preferences"), this::openPreferences).createComponent());
	}

	/** Opens the preferences dialog (modal) over the main window. */
	void openPreferences() {
		Application application = Application.getInstance();
		new SettingsDialog(application.getMainFrame(), application).setVisible(true);
	}
}
