package unnamed;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Tools > Log: the log window shows the program's log lines from then on; after Close it takes no more. */
class LogDialogTest {

	@Test
	void showsTheLogLinesUntilClosed(@TempDir Path dir) throws Exception {
		DialogRegistry session = OpenedProject.open(dir.resolve("site"));
		try {
			OpenedProject.click(session, "Tools", "Log");
			LogDialog dialog = OpenedProject.window(LogDialog.class, w -> true);
			Log.logger.info("first line");
			Log.logger.debug("a detail");
			SwingUtilities.invokeAndWait(() -> {
			});
			SwingUtilities.invokeAndWait(() -> {
			});
			String shown = dialog.textPane.getText();
			assertTrue(shown.contains("first line"), shown);
			assertFalse(shown.contains("a detail"), shown);

			SwingUtilities.invokeAndWait(() -> OpenedProject.button(dialog.getContentPane(), "Close").doClick());
			SwingUtilities.invokeAndWait(() -> {
			});
			Log.logger.info("after closing");
			SwingUtilities.invokeAndWait(() -> {
			});
			assertFalse(dialog.textPane.getText().contains("after closing"));
			assertFalse(dialog.isDisplayable());
		} finally {
			session.shutdown();
		}
	}
}
