package unnamed;

import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The project licence check (needs a display: xvfb-run): a project that needs a licence, whose licence file is not a
 * licence, is refused with the check's "not activated" message, and the Swing session does not open it.
 */
class LicenseCheckerTest {

	@Test
	void projectWithAForeignLicenceIsNotOpened(@TempDir Path dir) throws Exception {
		FileRef project = FileRef.of(dir.resolve("site"), false);
		project.setProperty("licensed", "true");
		assertTrue(project.save());
		Files.writeString(project.getFolder().resolve("site.plic"), "not a licence");
		Map<String, String> options = new HashMap<>();
		options.put(Session.OPTION_PROJECT, project.getPath().toString());

		CompletableFuture<Context> opened = CompletableFuture.supplyAsync(
				() -> new DialogRegistry().openProject(options, Settings.getInstance(), new ItemRepository("repository", "tester")));
		JOptionPane message = null;
		for (int i = 0; i < 300 && message == null; i++) {
			Thread.sleep(100);
			for (Window window : Window.getWindows()) {
				if (window instanceof JDialog && window.isShowing() && ((JDialog) window).getContentPane().getComponentCount() > 0
						&& ((JDialog) window).getContentPane().getComponent(0) instanceof JOptionPane) {
					message = (JOptionPane) ((JDialog) window).getContentPane().getComponent(0);
				}
			}
		}
		assertTrue(message != null, "no licence message");
		// the check's own message, not an exception trace
		String text = String.valueOf(message.getMessage());
		assertTrue(text.contains("not activated") && !text.contains("Exception"), text);
		JOptionPane shown = message;
		SwingUtilities.invokeAndWait(() -> shown.setValue(JOptionPane.OK_OPTION));
		assertNull(opened.get(20, TimeUnit.SECONDS));
	}
}
