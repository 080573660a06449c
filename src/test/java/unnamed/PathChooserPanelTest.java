package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.EventQueue;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The folder chooser of the output settings: a custom folder is taken, checked and reported empty or not;
 * the project and application modes put their folders in the path. */
class PathChooserPanelTest {

	@TempDir
	Path tmp;

	@Test
	void customFolderIsCheckedAndFiltered() throws Exception {
		Path app = Files.createDirectories(tmp.resolve("app"));
		Path project = Files.createDirectories(tmp.resolve("project"));
		Path custom = Files.createDirectories(tmp.resolve("custom"));
		EventQueue.invokeAndWait(() -> {
			PathChooserPanel panel = new PathChooserPanel(null, app.toString(), project.toString(), "Output",
					"/out", "Folder of the reports", true, false, true);
			panel.setMode(PathMode.CUSTOM);
			panel.setPath(custom);
			assertEquals(PathMode.CUSTOM, panel.getMode());
			assertTrue(panel.pathExists());
			assertTrue(panel.isEmptyDirectory());
			panel.addPathFilter(p -> p.normalize());
			panel.setPath(tmp.resolve("x/../missing"));
			assertFalse(panel.pathExists());
			panel.setMode(PathMode.PROJECT);
			assertEquals(PathMode.PROJECT, panel.getMode());
			assertEquals(project.resolve("out"), panel.getPath());
			panel.setMode(PathMode.APPLICATION);
			assertEquals(PathMode.APPLICATION, panel.getMode());
			assertEquals(app.resolve("out"), panel.getPath());

			// a panel made without a title shows the title set later
			PathChooserPanel untitled = new PathChooserPanel(null, app.toString(), project.toString(), "",
					"/out", "Folder of the reports", true, false, true);
			untitled.setTitle("Output");
			assertEquals("Output", untitled.titledBorder.getTitle());
		});
	}
}
