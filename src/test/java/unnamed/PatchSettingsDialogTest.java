package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/** The patch settings dialog: the settings applied (after the confirmation) are those in force for the mode. */
class PatchSettingsDialogTest {

	private static <T extends Component> T find(Container root, Class<T> type, String text) {
		for (Component c : root.getComponents()) {
			if (type.isInstance(c) && (text == null || (c instanceof AbstractButton && text.equals(((AbstractButton) c).getText())))) {
				return type.cast(c);
			}
			if (c instanceof Container) {
				T found = find((Container) c, type, text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private static <T extends Window> T waitFor(Class<T> type) throws Exception {
		for (int i = 0; i < 100; i++) {
			for (Window w : Window.getWindows()) {
				if (type.isInstance(w) && w.isShowing()) {
					return type.cast(w);
				}
			}
			Thread.sleep(100);
		}
		return null;
	}

	@Test
	void applyKeepsTheSettings() throws Exception {
		new DialogRegistry();
		AtomicBoolean applied = new AtomicBoolean();
		Thread t = new Thread(() -> applied.set(PatchSettingsDialog.showDialog(null, PatchMode.DEMO_PATCH, false)));
		t.start();
		PatchSettingsDialog dialog = waitFor(PatchSettingsDialog.class);
		assertNotNull(dialog);
		SwingUtilities.invokeAndWait(() -> {
			JTextField percent = find(dialog.getContentPane(), JTextField.class, null);
			percent.setText("25");
		});
		SwingUtilities.invokeLater(() -> find(dialog.getContentPane(), AbstractButton.class, "Apply").doClick());
		JDialog confirm = null;
		for (int i = 0; i < 100 && confirm == null; i++) {
			Thread.sleep(100);
			for (Window w : Window.getWindows()) {
				if (w instanceof JDialog && w != dialog && w.isShowing() && find((JDialog) w, JOptionPane.class, null) != null) {
					confirm = (JDialog) w;
				}
			}
		}
		assertNotNull(confirm);
		JDialog question = confirm;
		SwingUtilities.invokeAndWait(() -> find(question.getContentPane(), AbstractButton.class, "Yes").doClick());
		t.join(10000);
		assertTrue(applied.get());
		Settings3 inForce = Environment.current().settingsFor(PatchMode.DEMO_PATCH);
		assertEquals(25.0F, inForce.getPercent(), 1e-6);
	}
}
