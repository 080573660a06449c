package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.function.Predicate;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * Issue 9: {@code PasswordDialog.main} asks for the project password (at most 8 characters) and shows what was
 * entered. Runs under Xvfb: the test types into the dialog and presses its buttons.
 */
class PasswordDialogTest {

	@Test
	void mainPromptsAndShowsThePassword() throws Exception {
		Thread main = new Thread(() -> PasswordDialog.main(new String[0]), "password-main");
		main.start();

		JDialog prompt = (JDialog) waitFor(w -> w instanceof PasswordDialog);
		// the prompt is modal: click only once the opening thread waits in it
		for (int i = 0; i < 100 && !java.util.Arrays.stream(main.getStackTrace()).anyMatch(e -> e.getClassName().endsWith("WaitDispatchSupport")); i++)
			Thread.sleep(100);
		JPasswordField field = find(prompt, JPasswordField.class, f -> true);
		SwingUtilities.invokeAndWait(() -> field.setText("secret-password"));
		Thread.sleep(1000);
		SwingUtilities.invokeAndWait(() -> find(prompt, JButton.class, b -> "OK".equals(b.getText())).doClick());

		JDialog shown = (JDialog) waitFor(w -> w instanceof JDialog && !(w instanceof PasswordDialog));
		JOptionPane pane = find(shown, JOptionPane.class, p -> true);
		assertEquals("Password: secret-p", String.valueOf(pane.getMessage()));
		SwingUtilities.invokeAndWait(() -> pane.setValue(JOptionPane.OK_OPTION));
		main.join(10000);
	}

	private static Window waitFor(Predicate<Window> kind) throws InterruptedException {
		for (int i = 0; i < 300; i++) {
			for (Window window : Window.getWindows()) {
				if (window.isShowing() && kind.test(window)) {
					return window;
				}
			}
			Thread.sleep(100);
		}
		throw new AssertionError("no such window");
	}

	private static <T extends Component> T find(Container root, Class<T> type, Predicate<T> test) {
		for (Component child : root.getComponents()) {
			if (type.isInstance(child) && test.test(type.cast(child))) {
				return type.cast(child);
			}
			if (child instanceof Container) {
				T found = find((Container) child, type, test);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
