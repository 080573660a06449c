package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Tools > Processing settings...: choices made reach ProcessSettings on OK, and the dialog opened again shows them.
 */
class ProcessSettingsDialogTest {

	@Test
	void okKeepsTheChoices(@TempDir Path dir) throws Exception {
		DialogRegistry session = OpenedProject.open(dir.resolve("site"));
		try {
			MainMenu.click(session, "Tools", "Processing settings...");
			ProcessSettingsDialog dialog = MainMenu.await(ProcessSettingsDialog.class);
			SwingUtilities.invokeAndWait(() -> {
				MainMenu.button(dialog.getContentPane(), "Detect the markers").doClick();
				MainMenu.button(dialog.getContentPane(), "180\u00b0").doClick();
				MainMenu.button(dialog.getContentPane(), "OK").doClick();
			});
			ProcessSettings settings = dialog.getSettings();
			assertTrue(settings.optionE);
			assertEquals(Math.PI, settings.angle, 1e-9);
			assertEquals(512, settings.heapSize);

			MainMenu.click(session, "Tools", "Processing settings...");
			assertSame(dialog, MainMenu.await(ProcessSettingsDialog.class));
			AbstractButton markers = MainMenu.button(dialog.getContentPane(), "Detect the markers");
			assertTrue(markers.isSelected());
			SwingUtilities.invokeAndWait(() -> MainMenu.button(dialog.getContentPane(), "Cancel").doClick());
		} finally {
			session.shutdown();
		}
	}
}
