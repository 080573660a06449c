package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JTable;

import org.junit.jupiter.api.Test;

/**
 * The point-path editor: a saved path of two points shows its rows (heading in degrees, duration as text), Save
 * stores it in the controller, and the route window lists the same points.
 */
class PathEditorTest {

	@Test
	void pathIsShownSavedAndListed() throws Exception {
		AppController controller = new AppController(null);
		PointGroup group = new PointGroup(controller, 1, "Path 1");
		group.addPoint(new MeasuredPoint(1, group, 1f, 2f, 3f, (float) (Math.PI / 2), "North", 90_000L, "start"));
		group.addPoint(new MeasuredPoint(2, group, 4f, 5f, 6f, 0f, "East", 1_000L, "end"));
		controller.addGroup(group);

		AtomicReference<PathEditorFrame> editor = new AtomicReference<>();
		EventQueue.invokeAndWait(() -> {
			editor.set(new PathEditorFrame(controller, group));
			editor.get().setVisible(true);
		});
		JTable table = editor.get().table;
		assertEquals(2, table.getRowCount());
		assertEquals(90.0, (Double) table.getValueAt(0, 4), 1e-4);
		assertEquals("North", table.getValueAt(0, 5));
		assertEquals(FormHelper.formatDuration(90_000L), table.getValueAt(0, 6));

		AbstractButton save = find(editor.get().getContentPane(), "Save changes");
		assertNotNull(save);
		EventQueue.invokeAndWait(save::doClick);
		assertTrue(controller.getGroups().contains(group));
		assertTrue(!editor.get().isVisible());

		AtomicReference<RouteWindow> route = new AtomicReference<>();
		EventQueue.invokeAndWait(() -> route.set(new RouteWindow(controller, group)));
		JTable routeTable = findTable(route.get().getContentPane());
		assertEquals(2, routeTable.getRowCount());
		assertEquals("end", routeTable.getValueAt(1, 7));
		EventQueue.invokeAndWait(() -> {
			editor.get().dispose();
			route.get().dispose();
		});
	}

	private static AbstractButton find(Container container, String text) {
		for (Component c : container.getComponents()) {
			if (c instanceof AbstractButton && text.equals(((AbstractButton) c).getText()))
				return (AbstractButton) c;
			if (c instanceof Container) {
				AbstractButton found = find((Container) c, text);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	private static JTable findTable(Container container) {
		for (Component c : container.getComponents()) {
			if (c instanceof JTable)
				return (JTable) c;
			if (c instanceof Container) {
				JTable found = findTable((Container) c);
				if (found != null)
					return found;
			}
		}
		return null;
	}
}
