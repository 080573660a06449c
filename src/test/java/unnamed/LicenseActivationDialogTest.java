package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.awt.Window;
import java.lang.reflect.Field;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * The licence status and activation dialog (needs a display: xvfb-run), as the licence check opens it: without a
 * licence it shows the status of the refused licence, and the licence stays invalid.
 */
class LicenseActivationDialogTest {

	@Test
	void dialogShowsTheRefusedLicence() throws Exception {
		Settings settings = Settings.getInstance();
		AppInfo licence = new AppInfo(settings, Product.MYSURVEYAPPLICATION);
		settings.setLicence(licence);
		Thread opener = new Thread(() -> ActivationHelper.showDialog(null, settings), "activation");
		opener.setDaemon(true);
		opener.start();

		LicenseActivationDialog dialog = null;
		for (int i = 0; i < 300 && dialog == null; i++) {
			Thread.sleep(100);
			for (Window window : Window.getWindows()) {
				if (window instanceof LicenseActivationDialog && window.isShowing())
					dialog = (LicenseActivationDialog) window;
			}
		}
		assertNotNull(dialog, "the activation dialog did not open");
		Field status = LicenseActivationDialog.class.getDeclaredField("statusField");
		status.setAccessible(true);
		LicenseActivationDialog shown = dialog;
		String[] text = new String[1];
		SwingUtilities.invokeAndWait(() -> {
			try {
				text[0] = ((JTextField) status.get(shown)).getText();
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		});
		assertFalse(text[0] == null || text[0].isBlank(), "no licence status shown");
		assertFalse(licence.isLicenseValid());

		// Register without an edition asks for the edition first; without a licence it stays refused
		SwingUtilities.invokeLater(() -> shown.registerButton.doClick());
		EdfModeDialog edition = null;
		for (int i = 0; i < 100 && edition == null; i++) {
			Thread.sleep(100);
			for (Window window : Window.getWindows())
				if (window instanceof EdfModeDialog && window.isShowing())
					edition = (EdfModeDialog) window;
		}
		assertNotNull(edition, "the edition choice did not open");
		EdfModeDialog chosen = edition;
		SwingUtilities.invokeAndWait(() -> {
			chosen.advancedRadio.doClick();
			chosen.getRootPane().getDefaultButton().doClick();
		});
		for (int i = 0; i < 50 && chosen.isShowing(); i++)
			Thread.sleep(100);
		SwingUtilities.invokeAndWait(() -> { });
		assertEquals(EdfMode.EDFAVANCEE, chosen.getMode());
		assertFalse(licence.isLicenseValid());
		// hidden, not closed: closing the dialog without a valid licence ends the program
		SwingUtilities.invokeAndWait(() -> shown.setVisible(false));
	}
}
