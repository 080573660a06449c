package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.jdesktop.swingx.JXDatePicker;
import org.junit.jupiter.api.Test;

/**
 * The folder-entry editor as MainWindow.main opens it (through MainLauncher): a text typed and OK store the entry in
 * the folder and hide the editor; its date picker, the date field cleared, keeps on OK the date it showed.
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

	/** The date button's picker: its date field cleared, OK closes it and keeps the date it showed. */
	@Test
	void clearedDateKeepsTheShownDate() throws Exception {
		MainWindow.main(new String[0]);
		MainWindow editor = OpenedProject.window(MainWindow.class, w -> true);
		try {
			JTextField text = find(editor, JTextField.class, null);
			SwingUtilities.invokeLater(find(text.getParent(), JButton.class, null)::doClick);
			DateTimeDialog clock = OpenedProject.window(DateTimeDialog.class, d -> true);
			SwingUtilities.invokeAndWait(() -> {
				Date shown = clock.getDate();
				JXDatePicker picker = find(clock, JXDatePicker.class, null);
				picker.getEditor().setText(""); // cleared, then the field left
				try {
					picker.getEditor().commitEdit();
				} catch (java.text.ParseException e) {
					throw new AssertionError(e);
				}
				assertNull(picker.getDate());
				find(clock, JButton.class, "OK").doClick();
				assertFalse(clock.isDisplayable());
				assertTrue(clock.isAccepted());
				assertEquals(shown, clock.getDate());
			});
		} finally {
			SwingUtilities.invokeAndWait(() -> {
				for (java.awt.Window w : java.awt.Window.getWindows())
					if (w instanceof DateTimeDialog)
						w.dispose();
				editor.dispose();
			});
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
