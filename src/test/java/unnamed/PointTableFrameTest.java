package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

import gfx.Matrix3;
import gfx.Point32;
import gfx.Transform;

/**
 * Building a point group by measuring a scene object: choosing it sets the origin, Add point records where it has
 * moved to since (with its duration and description), OK stores the new group "Group 1" in the controller and puts
 * the objects back.
 */
class PointTableFrameTest {

	static class Placed implements SceneObject {
		final String name;
		final Transform position = new Transform();
		final List<Matrix3> applied = new ArrayList<>();

		Placed(String name, float x, float y, float z) {
			this.name = name;
			position.setIdentity();
			position.m03 = x;
			position.m13 = y;
			position.m23 = z;
		}

		public String getName() {
			return name;
		}

		public long getId() {
			return name.hashCode();
		}

		public ConfigStore2 getState() {
			return new ConfigStore2();
		}

		public void applyState(Matrix3 transform, ConfigStore2 state, boolean local, boolean keepScale, boolean notify,
				boolean apply) {
			applied.add(transform);
		}

		public Transform getPosition() {
			return position;
		}

		public Transform getWorldTransform() {
			return position;
		}

		public void setOrigin(Point32 origin) {
		}

		public Model getModel() {
			return () -> new Point32(position.m03, position.m13, position.m23);
		}
	}

	@Test
	@SuppressWarnings("unchecked")
	void addPointAndSaveTheGroup() throws Exception {
		AppController controller = new AppController(null);
		Placed door = new Placed("Door", 0, 0, 0);
		Placed desk = new Placed("Desk", 0, 0, 0);
		controller.getSceneObjects().add(door);
		controller.getSceneObjects().add(desk);
		PointTableFrame[] frame = new PointTableFrame[1];
		EventQueue.invokeAndWait(() -> {
			frame[0] = new PointTableFrame(controller, null);
			JComboBox<String> origin = (JComboBox<String>) find(frame[0].getContentPane(), JComboBox.class, 0);
			origin.setSelectedItem("Desk");
			desk.position.m03 = 1; // the desk is moved in the scene, then measured
			desk.position.m13 = 2;
			desk.position.m23 = 3;
			JComboBox<LengthUnit> unit = (JComboBox<LengthUnit>) find(frame[0].getContentPane(), JComboBox.class, 2);
			unit.setSelectedItem(LengthUnit.SECONDS);
			((JTextField) find(frame[0].getContentPane(), JTextField.class, 1)).setText("2");
			((JTextField) find(frame[0].getContentPane(), JTextField.class, 2)).setText("corner");
			button(frame[0].getContentPane(), "Add point").doClick();
		});
		assertEquals(1, frame[0].pointTable.getRowCount());
		assertEquals(1.0, ((Number) frame[0].pointTable.getValueAt(0, 1)).doubleValue(), 1e-6);
		assertEquals(3.0, ((Number) frame[0].pointTable.getValueAt(0, 3)).doubleValue(), 1e-6);
		assertEquals("corner", frame[0].pointTable.getValueAt(0, 7));
		EventQueue.invokeAndWait(() -> button(frame[0].getContentPane(), "OK").doClick());
		assertEquals(1, controller.getGroups().size());
		PointGroup group = controller.getGroups().get(0);
		assertEquals("Group 1", group.getName());
		assertEquals(2000, group.getPoints().get(0).getLength());
		assertEquals(1, door.applied.size());
		assertEquals(1, desk.applied.size());
		assertFalse(frame[0].isVisible());
		EventQueue.invokeAndWait(() -> frame[0].dispose());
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
