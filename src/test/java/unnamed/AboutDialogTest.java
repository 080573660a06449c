package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/** Help > About... opens the About dialog with the program's version, the configuration and the links. */
class AboutDialogTest {

	@Test
	void helpMenuOpensTheAboutDialog() throws Exception {
		new DialogRegistry();
		HelpMenu menu = new HelpMenu();
		javax.swing.JMenuItem about = menu.getItem(0);
		SwingUtilities.invokeLater(about::doClick);

		AboutDialog dialog = null;
		for (int i = 0; i < 100 && dialog == null; i++) {
			Thread.sleep(100);
			for (Window w : Window.getWindows())
				if (w instanceof AboutDialog && w.isShowing())
					dialog = (AboutDialog) w;
		}
		assertNotNull(dialog);
		AboutDialog shown = dialog;
		String[] title = new String[1];
		StringBuilder texts = new StringBuilder();
		SwingUtilities.invokeAndWait(() -> {
			title[0] = shown.getTitle();
			collect(shown.getContentPane(), texts);
		});
		assertEquals("About MySurvey", title[0]);
		assertTrue(texts.toString().contains("Version " + VersionInfo2.getVersionText()), texts.toString());
		assertTrue(texts.toString().contains(Settings.FILE_NAME), texts.toString());
		assertTrue(texts.toString().contains("https://www.example.com/support/"), texts.toString());
		SwingUtilities.invokeAndWait(shown::dispose);
	}

	private static void collect(Container c, StringBuilder texts) {
		for (Component child : c.getComponents()) {
			if (child instanceof JLabel)
				texts.append(((JLabel) child).getText()).append('\n');
			if (child instanceof Container)
				collect((Container) child, texts);
		}
	}
}
