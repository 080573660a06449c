package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JSlider;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The main window's Controls menu on a project opened as the Launcher opens it: Check collisions... asks for the
 * distance in a modal dialog, switches the controls on and lists the project's scene objects that close together.
 */
class ControlMenuTest {

	@Test
	void checkCollisionsListsTheSceneObjectsWithinTheDistance(@TempDir Path dir) throws Exception {
		Path records = dir.resolve("points.csv"); // three points: P1 and P2 30 cm apart, P3 far off
		Files.writeString(records, "Name,Label,,,,Status,Hyperlink,Notes\nP1,,0,0,0,,,\nP2,,0.3,0,0,,,\nP3,,5,0,0,,,\n");
		DialogRegistry session = OpenedProject.open(dir.resolve("project"));
		try {
			ReaderFormatTest.importFiles(session, "Import 1 file", records);
			OpenedProject.click(session, "Controls", "Check collisions...");
			ModalSliderDialog dialog = OpenedProject.window(ModalSliderDialog.class, d -> true);
			SwingUtilities.invokeLater(() -> {
				OpenedProject.find(dialog, JSlider.class, s -> true).setValue(40);
				OpenedProject.button(dialog, "OK").doClick();
			});
			JDialog result = OpenedProject.window(JDialog.class, d -> d.getTitle().equals("Collision check") && d != dialog);
			JOptionPane pane = OpenedProject.find(result, JOptionPane.class, p -> true);
			assertEquals(Messages.format("collision.found", 40) + "\nP1 - P2", pane.getMessage());
			assertTrue(ActionControls.getInstance().isActive());
			SwingUtilities.invokeAndWait(result::dispose);
		} finally {
			ActionControls.getInstance().setActive(false);
			session.shutdown();
		}
	}
}
