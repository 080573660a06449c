package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.EventQueue;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Tools > Path editor...: Add with the fields empty adds no point and says why, a point typed in (heading in
 * degrees, duration in seconds) shows its row, a right-click before a row is picked does nothing, Create path stores
 * the new path in the controller (the point belonging to it), and the route window lists its point.
 */
class PathEditorTest {

	@Test
	void pathIsCreatedAndListed(@TempDir Path dir) throws Exception {
		DialogRegistry session = OpenedProject.open(dir.resolve("site"));
		try {
			AppController controller = AppController.getInstance();
			OpenedProject.click(session, "Tools", "Path editor...");
			PathEditorFrame editor = OpenedProject.window(PathEditorFrame.class, w -> true);
			// Add with the fields left empty adds no point and says why
			EventQueue.invokeLater(() -> OpenedProject.button(editor.getContentPane(), "Add").doClick());
			JDialog warning = OpenedProject.window(JDialog.class, d -> OpenedProject.find(d, JOptionPane.class, p -> true) != null);
			assertTrue(OpenedProject.find(warning, JOptionPane.class, p -> true).getMessage().toString().startsWith("The point was not added"));
			EventQueue.invokeAndWait(() -> OpenedProject.button(warning, "OK").doClick());
			assertEquals(0, editor.table.getRowCount());
			EventQueue.invokeAndWait(() -> {
				List<JTextField> fields = new ArrayList<>();
				OpenedProject.find(editor.getContentPane(), JTextField.class, f -> !fields.add(f));
				// name; X, Y, Z, heading, duration, comment
				String[] typed = { "1", "2", "3", "90", "90", "start" };
				for (int i = 0; i < typed.length; i++)
					fields.get(i + 1).setText(typed[i]);
				OpenedProject.button(editor.getContentPane(), "Add").doClick();
			});
			JTable table = editor.table;
			assertEquals(1, table.getRowCount());
			assertEquals(90.0, (Double) table.getValueAt(0, 4), 1e-4);
			assertEquals(FormHelper.formatDuration(90_000L), table.getValueAt(0, 6));
			EventQueue.invokeAndWait(() -> table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_PRESSED,
					System.currentTimeMillis(), InputEvent.BUTTON3_DOWN_MASK, 5, 5, 1, true, MouseEvent.BUTTON3)));
			assertEquals(1, table.getRowCount());

			EventQueue.invokeAndWait(() -> OpenedProject.button(editor.getContentPane(), "Create path").doClick());
			assertFalse(editor.isVisible());
			PointGroup group = controller.getGroups().get(controller.getGroups().size() - 1);
			assertEquals(1, group.getPoints().size());
			assertSame(group, group.getPoints().get(0).getGroup());

			AtomicReference<RouteWindow> route = new AtomicReference<>();
			EventQueue.invokeAndWait(() -> route.set(new RouteWindow(controller, group)));
			JTable routeTable = OpenedProject.find(route.get().getContentPane(), JTable.class, t -> true);
			assertEquals(1, routeTable.getRowCount());
			assertEquals("start", routeTable.getValueAt(0, 7));
			assertTrue(controller.getGroups().contains(group));
			EventQueue.invokeAndWait(() -> {
				editor.dispose();
				route.get().dispose();
			});
		} finally {
			session.shutdown();
		}
	}
}
