package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.awt.Window;
import java.awt.event.MouseEvent;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The camera table's row action in the sequence editor that a folder row of the timeline opens: a right click on a
 * camera's number asks "Remove entry" and, answered Yes, removes the camera from the table and from the sequence; a
 * camera added with Add camera (on the scene object chosen: an item of the project) and removed again is not saved
 * by OK.
 */
class TableActionMouseListenerTest {

	@Test
	void rightClickOnANumberRemovesTheCamera(@TempDir Path dir) throws Exception {
		DialogRegistry session = OpenedProject.open(dir.resolve("site"));
		Files.writeString(dir.resolve("tags.txt"), "Camera 1;user_defined\n");
		java.awt.Frame imported = MainFrame4Test.importTags(session, dir);
		SwingUtilities.invokeAndWait(() -> {
			imported.dispose();
			OpenedProject.window(KeyFilterFrame.class, w -> true).dispose();
		});
		MainWindow2 window = MainWindow2Test.loadSequence(session, dir, "Sequence 1", 2);
		Folder folder = window.getController().getFolders().get(0);
		Guest b = (Guest) folder.getEntries().get(1);
		SequenceEditDialog d = SequenceEditDialogTest.open(window, "Sequence 1");
		try {
			assertEquals(2, d.tableModel.getRowCount());
			removeRow(d, 0);
			assertEquals(1, d.tableModel.getRowCount());
			assertEquals(b.getNumber(), d.tableModel.getValueAt(0, 0));
			assertEquals(Arrays.asList(b), folder.getEntries());

			SwingUtilities.invokeAndWait(() -> MainWindowTest.find(d.getContentPane(), JButton.class, "Add camera").doClick());
			assertEquals(2, d.tableModel.getRowCount());
			removeRow(d, 1);
			assertEquals(1, d.tableModel.getRowCount());
			assertEquals(Arrays.asList(b), folder.getEntries());
			SwingUtilities.invokeAndWait(d::onConfirm);
			assertEquals(Arrays.asList(b), folder.getEntries());
		} finally {
			SwingUtilities.invokeAndWait(() -> {
				d.dispose();
				window.dispose();
			});
			session.shutdown();
		}
	}

	/** Right-clicks the number of row {@code row} and answers Yes to the question. */
	private static void removeRow(SequenceEditDialog d, int row) throws Exception {
		SwingUtilities.invokeAndWait(() -> d.table.changeSelection(row, 0, false, false));
		java.util.concurrent.CountDownLatch answered = new java.util.concurrent.CountDownLatch(1);
		SwingUtilities.invokeLater(() -> {
			java.awt.Rectangle cell = d.table.getCellRect(row, 0, true);
			d.table.dispatchEvent(new MouseEvent(d.table, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(),
					MouseEvent.BUTTON3_DOWN_MASK, cell.x + 2, cell.y + 2, 1, true, MouseEvent.BUTTON3));
			answered.countDown();
		});
		JDialog question = null;
		for (int i = 0; i < 100 && question == null; i++) {
			Thread.sleep(100);
			for (Window w : Window.getWindows())
				if (w instanceof JDialog && w.isShowing() && "Remove entry".equals(((JDialog) w).getTitle()))
					question = (JDialog) w;
		}
		assertNotNull(question);
		JButton yes = MainWindowTest.find(question.getContentPane(), JButton.class, "Yes");
		SwingUtilities.invokeAndWait(yes::doClick);
		answered.await(10, java.util.concurrent.TimeUnit.SECONDS);
	}
}
