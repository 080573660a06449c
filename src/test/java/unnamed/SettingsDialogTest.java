package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.AbstractButton;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The main window's Settings > Preferences... opens the tabbed preferences dialog; a data path typed and OK stores
 * it in the program's settings and hands it to the open project.
 */
class SettingsDialogTest {

	@Test
	void preferencesStoreTheSharedCacheOption(@TempDir Path dir) throws Exception {
		DialogRegistry session = OpenedProject.open(dir.resolve("site"));
		FileRef project = (FileRef) AppContext.getInstance().getCallback();
		Settings settings = Settings.getInstance();
		String before = settings.getDataPath();
		Path file = settings.getFilePath();
		byte[] stored = Files.isRegularFile(file) ? Files.readAllBytes(file) : null;

		OpenedProject.click(session, Strings2.localize("menu.settings"), Strings2.localize("menu.settings.preferences"));
		SettingsDialog dialog = null;
		for (int i = 0; i < 300 && dialog == null; i++) {
			Thread.sleep(100);
			for (Window w : Window.getWindows())
				if (w instanceof SettingsDialog && w.isShowing())
					dialog = (SettingsDialog) w;
		}
		assertNotNull(dialog, "the preferences dialog did not open");
		SettingsDialog shown = dialog;
		SwingUtilities.invokeAndWait(() -> {
			assertEquals(5, find(shown.getContentPane(), JTabbedPane.class, null).getTabCount());
			assertEquals(project.getPath(), find(shown.getContentPane(), PathChooserPanel.class, null).getPath());
			JTextField dataPath = dataPathField(shown.getContentPane());
			dataPath.setText("survey-data");
			KeyEvent typed = new KeyEvent(dataPath, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, KeyEvent.VK_A, 'a');
			for (KeyListener listener : dataPath.getKeyListeners())
				listener.keyReleased(typed);
			find(shown.getContentPane(), AbstractButton.class, "OK").doClick();
		});
		assertEquals("survey-data", settings.getDataPath());
		assertEquals("survey-data", project.getProperty("data"));
		settings.setDataPath(before);
		if (stored != null)
			Files.write(file, stored);
		else
			Files.deleteIfExists(file);
		session.shutdown();
	}

	private static JTextField dataPathField(Component c) {
		if (c instanceof JTextField field)
			for (KeyListener listener : field.getKeyListeners())
				if (listener instanceof DataPathKeyListener)
					return field;
		if (c instanceof Container box)
			for (Component child : box.getComponents()) {
				JTextField found = dataPathField(child);
				if (found != null)
					return found;
			}
		return null;
	}

	private static <T extends Component> T find(Component c, Class<T> type, String text) {
		if (type.isInstance(c) && (text == null || text.equals(((AbstractButton) c).getText())))
			return type.cast(c);
		if (c instanceof Container box)
			for (Component child : box.getComponents()) {
				T found = find(child, type, text);
				if (found != null)
					return found;
			}
		return null;
	}
}
