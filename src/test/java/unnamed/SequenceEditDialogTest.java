package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.awt.Window;

import javax.swing.JButton;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * The camera-sequence editor as NodeActions opens it from the timeline window for a folder: its settings, its empty
 * camera table (eight columns) and the item properties panel with Add camera.
 */
class SequenceEditDialogTest {

	@Test
	void nodeActionsOpensTheEditor() throws Exception {
		Folder[] folder = new Folder[1];
		SequenceEditDialog[] dialog = new SequenceEditDialog[1];
		Workspace.activate(new Workspace(null, null, false, null), new Callback() {
			public java.util.UUID getId() { return java.util.UUID.randomUUID(); }
			public String getName() { return "Project"; }
			public java.nio.file.Path getPath() { return null; }
		}, null, null, null);
		SwingUtilities.invokeAndWait(() -> {
			MainWindow2 window = WindowsMenu.openTimeline();
			folder[0] = new Folder(null, "Sequence 1", "1", System.currentTimeMillis(), null);
			folder[0].parent = new Folder(null, "Root", "0", 0L, null);
			NodeActions.openPropertiesDialog(window, folder[0]);
			for (Window w : Window.getWindows())
				if (w instanceof SequenceEditDialog && w.isVisible())
					dialog[0] = (SequenceEditDialog) w;
		});
		assertNotNull(dialog[0]);
		SequenceEditDialog d = dialog[0];
		try {
			assertNotNull(MainWindowTest.find(d.getContentPane(), JButton.class, "Add camera"));
			assertNotNull(d.sequenceList);
			assertEquals(0, d.tableModel.getRowCount());
			assertEquals(8, d.tableModel.getColumnCount());
		} finally {
			SwingUtilities.invokeAndWait(() -> {
				d.dispose();
				MainWindow2.getInstance().dispose();
			});
		}
	}
}
