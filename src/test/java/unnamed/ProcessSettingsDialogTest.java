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
			OpenedProject.click(session, "Tools", "Processing settings...");
			ProcessSettingsDialog dialog = OpenedProject.window(ProcessSettingsDialog.class, w -> true);
			SwingUtilities.invokeAndWait(() -> {
				OpenedProject.button(dialog.getContentPane(), "Detect the markers").doClick();
				OpenedProject.button(dialog.getContentPane(), "180\u00b0").doClick();
				OpenedProject.button(dialog.getContentPane(), "OK").doClick();
			});
			ProcessSettings settings = dialog.getSettings();
			assertTrue(settings.optionE);
			assertEquals(Math.PI, settings.angle, 1e-9);
			assertEquals(512, settings.heapSize);

			OpenedProject.click(session, "Tools", "Processing settings...");
			assertSame(dialog, OpenedProject.window(ProcessSettingsDialog.class, w -> true));
			AbstractButton markers = OpenedProject.button(dialog.getContentPane(), "Detect the markers");
			assertTrue(markers.isSelected());
			SwingUtilities.invokeAndWait(() -> OpenedProject.button(dialog.getContentPane(), "Cancel").doClick());
		} finally {
			session.shutdown();
		}
	}
}
