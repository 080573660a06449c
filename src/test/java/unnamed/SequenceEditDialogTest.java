package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.nio.file.Path;

import javax.swing.JButton;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The camera-sequence editor, opened from the timeline window by a folder row's "Sequence properties": its camera
 * table (eight columns) with a row per entry of the loaded sequence, and the item properties panel with Add camera.
 */
class SequenceEditDialogTest {

	@Test
	void rowActionOpensTheEditor(@TempDir Path dir) throws Exception {
		DialogRegistry session = OpenedProject.open(dir.resolve("site"));
		MainWindow2 window = MainWindow2Test.loadSequence(session, dir, "Sequence 1", 2);
		SequenceEditDialog d = open(window, "Sequence 1");
		try {
			assertNotNull(MainWindowTest.find(d.getContentPane(), JButton.class, "Add camera"));
			assertNotNull(d.sequenceList);
			assertEquals(2, d.tableModel.getRowCount());
			assertEquals(8, d.tableModel.getColumnCount());
		} finally {
			SwingUtilities.invokeAndWait(() -> {
				d.dispose();
				window.dispose();
			});
			session.shutdown();
		}
	}

	/** The sequence editor of the folder {@code name}, opened by its row's "Sequence properties". */
	static SequenceEditDialog open(MainWindow2 window, String name) throws Exception {
		SimpleTreeView main = (SimpleTreeView) window.getController().getRootTable();
		MainWindow2Test.popup(main, MainWindow2Test.row(main, name));
		MainWindow2Test.choose("Sequence properties");
		return OpenedProject.window(SequenceEditDialog.class, w -> true);
	}
}
