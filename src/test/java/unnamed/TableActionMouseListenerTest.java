package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.awt.Window;
import java.awt.event.MouseEvent;
import java.util.Arrays;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * The camera table's row action in the sequence editor that NodeActions opens: a right click on a camera's number
 * asks "Remove entry" and, answered Yes, removes the camera from the table and from the sequence; a camera added
 * with Add camera (on the scene object chosen) and removed again is not saved by OK.
 */
class TableActionMouseListenerTest {

	@Test
	void rightClickOnANumberRemovesTheCamera() throws Exception {
		Workspace.activate(new Workspace(null, null, false, null), new Callback() {
			public java.util.UUID getId() { return java.util.UUID.randomUUID(); }
			public String getName() { return "Project"; }
			public java.nio.file.Path getPath() { return null; }
		}, null, null, null);
		Folder folder = new Folder(null, "Sequence 1", "1", System.currentTimeMillis(), null);
		folder.parent = new Folder(null, "Root", "0", 0L, null);
		Guest a = new Guest(folder, null), b = new Guest(folder, null);
		a.setNumber("1");
		a.setName("Cam A");
		b.setNumber("2");
		b.setName("Cam B");
		folder.addEntries(Arrays.asList(a, b));
		SequenceEditDialog[] dialog = new SequenceEditDialog[1];
		SwingUtilities.invokeAndWait(() -> {
			MainWindow2 window = WindowsMenu.openTimeline();
			window.getController().getSceneObjects().add(new PointTableFrameTest.Placed("Camera 1", 0, 0, 0));
			NodeActions.openPropertiesDialog(window, folder);
			for (Window w : Window.getWindows())
				if (w instanceof SequenceEditDialog && w.isVisible())
					dialog[0] = (SequenceEditDialog) w;
		});
		SequenceEditDialog d = dialog[0];
		assertNotNull(d);
		try {
			assertEquals(2, d.tableModel.getRowCount());
			removeRow(d, 0);
			assertEquals(1, d.tableModel.getRowCount());
			assertEquals("2", d.tableModel.getValueAt(0, 0));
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
				MainWindow2.getInstance().getController().getSceneObjects().clear();
				MainWindow2.getInstance().dispose();
			});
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
