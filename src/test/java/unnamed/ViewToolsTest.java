package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;

import org.jogamp.vecmath.Point3d;
import org.jogamp.vecmath.Vector3d;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import gfx.Point32;
import gfx.Vector3;

/**
 * The tools of the 3D view, each used in the view the divider toolbar's 3D-view button shows for a project opened as
 * the Launcher opens it. The tests that make items wait for the project's document (the program's opening of the
 * project puts it in the workspace) and are skipped without it.
 */
class ViewToolsTest {

	@TempDir
	Path folder;

	private EdfMode edition;
	private DialogRegistry session;
	private ViewPanel panel;
	private Action3 view;
	private JList<?> surface;
	private AbstractButton show3d;

	@BeforeEach
	void showTheView() throws Exception {
		// the snaps are the program's: none on, as at its start
		GeometryOverlay.getInstance().setActive(false);
		GeometryOverlay.getInstance().setShowNormals(false);
		GeometryOverlay.getInstance().setShowTangents(false);
		GeometryOverlay.getInstance().setShowAxes(false);
		edition = LicenseEventBus.getMode();
		LicenseEventBus.post(EdfMode.STANDARD);
		session = OpenedProject.open(folder);
		SwingUtilities.invokeAndWait(() -> {
			show3d = button(find(session.getFrame(), DividerToolbar.class).get(0), "toolbar.view3d");
			show3d.doClick();
			panel = session.getApplication().getView(0);
			view = panel.getView();
			surface = find(view, JList.class).get(0);
		});
	}

	@AfterEach
	void close() throws Exception {
		SwingUtilities.invokeAndWait(() -> session.getApplication().setDetached(panel, false));
		GeometryOverlay.getInstance().setShowNormals(false);
		GeometryOverlay.getInstance().mode = StepMode.DEFAULT;
		session.shutdown();
		LicenseEventBus.post(edition);
	}

	@Test
	void createModeBarMakesASphereFromTwoClicks() throws Exception {
		onEdt(() -> mode("sphereCreate"));
		assertEquals(Sphere2.TYPE_ID, session.getApplication().getCreateMode());
		Sphere2 sphere = (Sphere2) createSphere();
		assertTrue(sphere.getRadius(false) > 0);
		assertEquals(List.of(sphere), view.getShownItems());
	}

	@Test
	void directionInputTakesTwoClicksSnappedByTheSnapBar() throws Exception {
		List<Point32> picks = new ArrayList<>();
		onEdt(() -> {
			find(panel, TogglePanel.class).get(0).getRedToggle().doClick();
			ToolPanel input = find(panel, ToolPanel.class).get(0);
			button(input, "toolPanel.captureDirectionPoint").doClick();
			picks.add(clickAt(450, 40));
			picks.add(clickAt(550, 90));
			Vector3d direction = new Vector3d(input.getDatum(DatumType.DIR3));
			Vector3 expected = new Vector3(picks.get(1));
			expected.sub(picks.get(0));
			expected.normalize();
			assertEquals(picks.get(0).x, picks.get(1).x, 1e-6, "the red snap keeps the x of the first click");
			assertTrue(new Point3d(expected).distance(new Point3d(direction)) < 1e-6, direction + " " + expected);
		});
	}

	@Test
	void stepSpinnerMovesTheSelectedItem() throws Exception {
		onEdt(() -> mode("sphereCreate"));
		Constraint2 sphere = createSphere();
		double x = ((Sphere2) sphere).getCenter().x;
		onEdt(() -> {
			mode("none");
			clickAt(10, 5);
			assertEquals(StepMode.TRANSLATE, GeometryOverlay.getInstance().mode);
			StepSpinnerPanel steps = find(panel, StepSpinnerPanel.class).get(0);
			steps.getSpinner().setValue(0.5);
			steps.nudge(1);
		});
		assertEquals(x - 0.5, ((Sphere2) sphere).getCenter().x, 1e-6);
	}

	@Test
	void sphereToolFitsItsPicks() throws Exception {
		onEdt(() -> {
			button(panel, "tool.sphere.button.pick").doClick();
			for (int i = 0; i < 7; i++)
				clickAt(400 + 60 * (i % 4), 20 + 40 * (i / 2));
		});
		assumeTrue(Workspace.getActiveDocument() != null, "waits on the project's document");
		onEdt(() -> button(panel, "tool.sphere.button.compute").doClick());
		Sphere2 sphere = (Sphere2) Workspace.getActiveDocument().getConstraint();
		// every pick lies one unit from the eye
		assertEquals(1.0, sphere.getRadius(false), 1e-3);
	}

	@Test
	void elementPopupHidesTheItemInTheView() throws Exception {
		onEdt(() -> mode("sphereCreate"));
		Constraint2 sphere = createSphere();
		onEdt(() -> {
			mouse(10, 5, InputEvent.BUTTON3_DOWN_MASK, MouseEvent.BUTTON3);
			JPopupMenu popup = (JPopupMenu) MenuSelectionManager.defaultManager().getSelectedPath()[0];
			String hide = new Messages("menu.entry.hide.3d").toString();
			for (Component c : popup.getComponents())
				if (c instanceof JMenu menu)
					for (Component item : menu.getMenuComponents())
						if (item instanceof JMenuItem entry && hide.equals(entry.getText()))
							entry.doClick();
			popup.setVisible(false);
		});
		assertFalse(sphere.isDrawnIn3D());
		assertTrue(view.getShownItems().isEmpty());
	}

	@Test
	void viewControlsTurnTheCamera() throws Exception {
		onEdt(() -> {
			ViewControlPanel controls = find(panel, ViewControlPanel.class).get(0);
			press(button(controls, "viewControl.top"));
			Vector3 top = new Vector3(view.getCamera().getNormal());
			press(button(controls, "viewControl.front"));
			assertNotEquals(top, view.getCamera().getNormal());
		});
	}

	@Test
	void cameraToolbarZoomsTheView() throws Exception {
		onEdt(() -> {
			surface.paint(new java.awt.image.BufferedImage(surface.getWidth(), surface.getHeight(),
					java.awt.image.BufferedImage.TYPE_INT_RGB).getGraphics());
			overlay.OverlayPanel toolbar = view.getNavigation();
			int x = toolbar.getItems().stream().mapToInt(overlay.OverlayComponent::getItemWidth).sum() + 1 + 2 + 5;
			int y = (surface.getHeight() - toolbar.getItemHeight()) / 2 + 2 + 5;
			mouse(x, y, InputEvent.BUTTON1_DOWN_MASK, MouseEvent.BUTTON1);
			assertEquals(MoveAction.STEP, view.getCamera().getOrigin().distance(new Point32()), 1e-9);
		});
	}

	@Test
	void viewShowsTheProjectsImageTiles() throws Exception {
		java.nio.file.Path tiles = java.nio.file.Files.createDirectories(folder.resolve("tiles"));
		for (String name : new String[] { "base.png", "0_0.png", "1_0.png" })
			javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(16, 16, java.awt.image.BufferedImage.TYPE_INT_RGB),
					"png", tiles.resolve(name).toFile());
		// the 3D view shown again is built anew
		onEdt(show3d::doClick);
		onEdt(show3d::doClick);
		AudioDevice.Layer layer = panel.getView().getSceneCanvas().getLayers().getLayer(null);
		assertEquals(2, layer.getShapeCount());
	}

	/** Chooses the create mode of a button of the view's create-item mode bar. */
	private void mode(String command) {
		for (AbstractButton b : find(find(panel, RadioOptionPanel.class).get(0), AbstractButton.class))
			if (command.equals(b.getActionCommand()))
				b.doClick();
	}

	/** Two clicks in the sphere mode: its centre and a point of its surface; the sphere in the project's document. */
	private Constraint2 createSphere() throws Exception {
		onEdt(() -> {
			clickAt(450, 120);
			clickAt(490, 120);
		});
		Document2 document = Workspace.getActiveDocument();
		assumeTrue(document != null, "waits on the project's document");
		assertEquals(1, document.constraintCount());
		return document.getConstraint();
	}

	/** A left click in the view; the point of the scene it picked. */
	private Point32 clickAt(int x, int y) {
		mouse(x, y, InputEvent.BUTTON1_DOWN_MASK, MouseEvent.BUTTON1);
		return new Point32(view.getConstraint().getPickResult().getHit().getPoint());
	}

	private void mouse(int x, int y, int modifiers, int button) {
		for (int id : new int[] { MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED })
			surface.dispatchEvent(new MouseEvent(surface, id, 0L, modifiers, x, y, 1, button == MouseEvent.BUTTON3, button));
	}

	private static void press(AbstractButton button) {
		MouseEvent e = new MouseEvent(button, MouseEvent.MOUSE_PRESSED, 0L, 0, 1, 1, 1, false);
		for (MouseListener l : button.getMouseListeners()) {
			l.mousePressed(e);
			l.mouseReleased(e);
			l.mouseClicked(e);
		}
	}

	private static AbstractButton button(Container parent, String tooltipKey) {
		String tip = new Messages(tooltipKey).toString();
		return find(parent, AbstractButton.class).stream()
				.filter(b -> tip.equals(b.getToolTipText()) || tip.equals(b.getText())).findFirst()
				.orElseThrow(() -> new AssertionError(tooltipKey));
	}

	static <T> List<T> find(Container parent, Class<T> type) {
		List<T> found = new ArrayList<>();
		for (Component c : parent.getComponents()) {
			if (type.isInstance(c))
				found.add(type.cast(c));
			if (c instanceof Container inner)
				found.addAll(find(inner, type));
		}
		return found;
	}

	private static void onEdt(Runnable task) throws Exception {
		SwingUtilities.invokeAndWait(task);
	}
}
