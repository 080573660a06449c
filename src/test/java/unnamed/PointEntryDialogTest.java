package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;

import org.jogamp.vecmath.Vector3d;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import gfx.Matrix3;
import gfx.Point32;
import gfx.Transform;
import gfx.Vector3;

/**
 * Moving a scene object by a typed position: the values entered in the dialog become a translation that Transform
 * applies to the object; OK closes the dialog with result 0. In the import (Windows > Import files, Position...)
 * the values typed become the import's origin.
 */
class PointEntryDialogTest {

	@Test
	void transformMovesTheObject() throws Exception {
		List<Matrix3> applied = new ArrayList<>();
		SceneObject object = new SceneObject() {
			public String getName() {
				return "Pump";
			}

			public String getId() {
				return "1";
			}

			public ConfigStore2 getState() {
				return null;
			}

			public void applyState(Matrix3 transform, ConfigStore2 state, boolean local, boolean keepScale,
					boolean notify, boolean apply) {
				applied.add(new Matrix3(transform));
			}

			public Transform getPosition() {
				return new Transform();
			}

			public Transform getWorldTransform() {
				return new Transform();
			}

			public void getOrigin(Point32 origin) {
			}

			public Model getModel() {
				return () -> new Point32(0, 0, 0);
			}
		};
		AtomicReference<PointEntryDialog> dialog = new AtomicReference<>();
		EventQueue.invokeAndWait(() -> {
			PointEntryDialog d = new PointEntryDialog(null, object, new Context(null, Map.of()), DialogMode.FREE);
			d.setRelativeValues(new Vector3(1, 2, 3));
			d.setAbsoluteValues(new Vector3(1, 2, 3));
			dialog.set(d);
		});
		assertEquals("Pump - Object position", dialog.get().getTitle());
		AbstractButton transform = find(dialog.get().getContentPane(), "Transform");
		assertNotNull(transform);
		EventQueue.invokeAndWait(transform::doClick);
		assertEquals(1, applied.size());
		Vector3d t = new Vector3d();
		applied.get(0).get(t);
		assertEquals(new Vector3d(1, 2, 3), t);
		EventQueue.invokeAndWait(() -> find(dialog.get().getContentPane(), "Apply").doClick());
		assertEquals(0, dialog.get().getResult());
		EventQueue.invokeAndWait(() -> dialog.get().dispose());
		assertFalse(dialog.get().isDisplayable());
	}

	@Test
	void positionOfTheImport(@TempDir Path dir) throws Exception {
		DialogRegistry session = OpenedProject.open(dir.resolve("site"));
		try {
			assumeTrue(Workspace.getCurrentContext() != null,
					"waits on the workspace that opening the project activates (issue 22)");
			File file = Files.writeString(dir.resolve("pipes.rvm"), "HEAD\n").toFile();
			OpenedProject.click(session, "Windows", "Import files");
			OpenedProject.choose(file.toPath());
			ImportDialog2 importDialog = OpenedProject.window(ImportDialog2.class, w -> true);
			EventQueue.invokeLater(() -> OpenedProject.button(importDialog.getContentPane(), "Position...").doClick());
			PointEntryDialog position = OpenedProject.window(PointEntryDialog.class, w -> true);
			EventQueue.invokeAndWait(() -> {
				position.setRelativeValues(new Vector3(1, 2, 3));
				OpenedProject.button(position.getContentPane(), "OK").doClick();
			});
			EventQueue.invokeAndWait(() -> {
			});
			Vector3 origin = importDialog.getOrigin();
			assertEquals(List.of(1.0, 2.0, 3.0), List.of(origin.x, origin.y, origin.z));
			EventQueue.invokeAndWait(importDialog::dispose);
		} finally {
			session.shutdown();
		}
	}

	private static AbstractButton find(Container c, String text) {
		for (Component child : c.getComponents()) {
			if (child instanceof AbstractButton && text.equals(((AbstractButton) child).getText()))
				return (AbstractButton) child;
			if (child instanceof Container) {
				AbstractButton b = find((Container) child, text);
				if (b != null)
					return b;
			}
		}
		return null;
	}
}
