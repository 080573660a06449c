package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;

import javax.swing.JButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * The folder-entry editor as MainWindow.main opens it (through MainLauncher): a text typed and OK store the entry in
 * the folder and hide the editor.
 */
class MainWindowTest {

	@Test
	void mainEditsTheFolderEntry() throws Exception {
		MainWindow.main(new String[0]);
		MainWindow window = null;
		for (int i = 0; i < 100 && window == null; i++) {
			Thread.sleep(50);
			for (Frame frame : Frame.getFrames())
				if (frame instanceof MainWindow && frame.isVisible())
					window = (MainWindow) frame;
		}
		assertNotNull(window);
		MainWindow editor = window;
		try {
			SwingUtilities.invokeAndWait(() -> {
				find(editor, JTextField.class, null).setText("Soundcheck");
				find(editor, JButton.class, "OK").doClick();
			});
			assertEquals("Soundcheck", editor.recorder.getEntry().getText());
			assertFalse(editor.isVisible());
		} finally {
			SwingUtilities.invokeAndWait(editor::dispose);
		}
	}

	static <T extends Component> T find(Container root, Class<T> type, String text) {
		for (Component c : root.getComponents()) {
			if (type.isInstance(c) && (text == null || text.equals(((javax.swing.AbstractButton) c).getText())))
				return type.cast(c);
			if (c instanceof Container) {
				T found = find((Container) c, type, text);
				if (found != null)
					return found;
			}
		}
		return null;
	}
}
