package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import gfx.Matrix3;

/**
 * Building a point group by measuring a scene object of the opened project (an item of its TagElements import):
 * choosing it sets the origin, Add point records where it has moved to since (with its duration and description), OK
 * stores the new group ("Group N", N: the number of groups) in the controller and puts the objects back.
 */
class PointTableFrameTest {

	@Test
	@SuppressWarnings("unchecked")
	void addPointAndSaveTheGroup(@TempDir Path dir) throws Exception {
		DialogRegistry session = OpenedProject.open(dir.resolve("site"));
		Files.writeString(dir.resolve("tags.txt"), "Door;user_defined\nDesk;user_defined\n");
		java.awt.Frame imported = MainFrame4Test.importTags(session, dir);
		EventQueue.invokeAndWait(() -> {
			imported.dispose();
			OpenedProject.window(KeyFilterFrame.class, w -> true).dispose();
		});
		Constraint2 desk = Workspace.getContext().getRegistry().getItems().stream()
				.filter(item -> item.getName().equals("Desk")).findFirst().get();

		OpenedProject.click(session, "Windows", "Results"); // its preview is a view: an origin with its name
		MainFrame results = OpenedProject.window(MainFrame.class, w -> true);
		OpenedProject.click(session, "Windows", "Point group from measurements");
		PointTableFrame frame = OpenedProject.window(PointTableFrame.class, w -> true);
		EventQueue.invokeAndWait(() -> {
			JComboBox<String> origin = (JComboBox<String>) find(frame.getContentPane(), JComboBox.class, 0);
			List<String> names = new ArrayList<>();
			for (int i = 0; i < origin.getItemCount(); i++)
				names.add(origin.getItemAt(i));
			assertEquals(List.of("Door", "Desk", "Results preview"), names);
			origin.setSelectedItem("Desk");
			Matrix3 moved = new Matrix3(); // the desk is moved in the scene, then measured
			moved.setIdentity();
			moved.setTranslation(new org.jogamp.vecmath.Vector3d(1, 2, 3));
			desk.setTransform(moved);
			JComboBox<LengthUnit> unit = (JComboBox<LengthUnit>) find(frame.getContentPane(), JComboBox.class, 2);
			unit.setSelectedItem(LengthUnit.SECONDS);
			((JTextField) find(frame.getContentPane(), JTextField.class, 1)).setText("2");
			((JTextField) find(frame.getContentPane(), JTextField.class, 2)).setText("corner");
			button(frame.getContentPane(), "Add point").doClick();
		});
		assertEquals(1, frame.pointTable.getRowCount());
		assertEquals(1.0, ((Number) frame.pointTable.getValueAt(0, 1)).doubleValue(), 1e-6);
		assertEquals(3.0, ((Number) frame.pointTable.getValueAt(0, 3)).doubleValue(), 1e-6);
		assertEquals("corner", frame.pointTable.getValueAt(0, 7));
		EventQueue.invokeAndWait(() -> button(frame.getContentPane(), "OK").doClick());
		List<PointGroup> groups = AppController.getInstance().getGroups();
		PointGroup group = groups.get(groups.size() - 1);
		assertEquals("Group " + groups.size(), group.getName());
		assertEquals(2000, group.getPoints().get(0).getLength());
		assertEquals(0.0, desk.getTransform().getElement(0, 3), 1e-9, "the desk is put back where it was measured from");
		assertFalse(frame.isVisible());
		EventQueue.invokeAndWait(() -> {
			frame.dispose();
			results.dispose();
		});
		session.shutdown();
	}

	private static Component find(Container c, Class<?> type, int index) {
		List<Component> found = new ArrayList<>();
		collect(c, type, found);
		return found.get(index);
	}

	private static void collect(Container c, Class<?> type, List<Component> found) {
		for (Component child : c.getComponents()) {
			if (type.isInstance(child))
				found.add(child);
			if (child instanceof Container)
				collect((Container) child, type, found);
		}
	}

	private static AbstractButton button(Container c, String text) {
		List<Component> found = new ArrayList<>();
		collect(c, AbstractButton.class, found);
		for (Component b : found)
			if (text.equals(((AbstractButton) b).getText()))
				return (AbstractButton) b;
		return null;
	}
}
