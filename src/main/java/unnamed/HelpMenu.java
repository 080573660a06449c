package unnamed;

import javax.swing.JMenu;

/**
 * The Help menu of the main window: About... opens the {@link AboutDialog} over the session's window; Licence
 * details... lists entries of the licence.
 */
public class HelpMenu extends JMenu {

	private static final long serialVersionUID = 1L;

	public HelpMenu() {
		super(Strings2.localize("menu.help"));
		add(new WidthAction(new Messages("menu.help.about"), this::openAbout).createComponent());
		add(new WidthAction(new Messages("menu.help.licence"), this::openLicenceEntries).createComponent());
	}

	/**
	 * Asks which entries of the licence to show (the licence's fields at first) and lists each with its value
	 * ({@link ItemListDialog2}).
	 */
	void openLicenceEntries() {
		javax.swing.JFrame frame = Session.current().getFrame();
		StringBuilder fields = new StringBuilder();
		for (LicenseField field : LicenseField.values())
			fields.append(fields.length() == 0 ? "" : ", ").append(field.name());
		TextInputDialog names = new TextInputDialog(frame, frame, fields.toString(),
				Strings2.localize("menu.help.licence"), Strings2.localize("menu.help.licence.names"));
		names.setVisible(true);
		if (names.isConfirmed())
			new ItemListDialog2(frame, Settings.getInstance().getAppInfo(),
					names.getInputText().trim().split("\\s*,\\s*")).setVisible(true);
	}

	/** Opens the About dialog (modal) over the main window. */
	void openAbout() {
		DialogRegistry session = (DialogRegistry) Session.current();
		new AboutDialog(session, session.getFrame(), Settings.getInstance()).setVisible(true);
	}
}
