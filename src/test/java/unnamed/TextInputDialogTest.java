package unnamed;

import static org.junit.jupiter.api.Assertions.assertFalse;

import java.awt.EventQueue;
import java.awt.Window;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The text question of Help > Licence details...: Cancel closes it unconfirmed, and no list opens. */
class TextInputDialogTest {

	@Test
	void cancelConfirmsNothing(@TempDir Path dir) throws Exception {
		DialogRegistry session = OpenedProject.open(dir.resolve("site"));
		try {
			OpenedProject.click(session, "Help", "Licence details...");
			TextInputDialog names = OpenedProject.window(TextInputDialog.class, w -> true);
			EventQueue.invokeAndWait(() -> OpenedProject.button(names.getContentPane(), "Cancel").doClick());
			EventQueue.invokeAndWait(() -> {
			});
			assertFalse(names.isVisible());
			assertFalse(names.isConfirmed());
			for (Window w : Window.getWindows())
				assertFalse(w instanceof ItemListDialog2 && w.isShowing());
		} finally {
			session.shutdown();
		}
	}
}
