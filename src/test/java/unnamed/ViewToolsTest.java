package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.image.BufferedImage;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JSpinner;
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
 * the Launcher opens it; the items are made in the project's document.
 */
class ViewToolsTest {

	@TempDir
	Path folder;

	private EdfMode edition;
	private DialogRegistry session;
	private ViewPanel panel;
	private Action3 view;
	private Component surface;
	private JList<?> rows;
	private AbstractButton toggle;

	@BeforeEach
	void snapsOff() {
		// the snaps are the program's: none on, as at its start
		GeometryOverlay.getInstance().setActive(false);
		GeometryOverlay.getInstance().setShowNormals(false);
		GeometryOverlay.getInstance().setShowTangents(false);
		GeometryOverlay.getInstance().setShowAxes(false);
	}

	/**
	 * The project {@code folder} opened (null: the one opened already), the edition posted and the 3D view shown by
	 * the divider toolbar's button.
	 */
	private void show(Path project) throws Exception {
		if (project != null) {
			edition = LicenseEventBus.getMode();
			LicenseEventBus.post(EdfMode.STANDARD);
			session = OpenedProject.open(project);
		}
		SwingUtilities.invokeAndWait(() -> {
			toggle = button(any(session.getFrame(), DividerToolbar.class), "toolbar.view3d");
			toggle.doClick();
			panel = session.getApplication().getView(0);
			view = panel.getView();
			surface = view.getSceneCanvas().getCanvas3D();
			rows = any(view, JList.class);
		});
	}

	@AfterEach
	void close() throws Exception {
		answered(() -> session.getApplication().setDetached(panel, false)); // a frozen program fails the test
		GeometryOverlay.getInstance().setShowNormals(false);
		GeometryOverlay.getInstance().mode = StepMode.DEFAULT;
		session.shutdown();
		LicenseEventBus.post(edition);
	}

	@Test
	void createModeBarMakesASphereFromTwoClicks() throws Exception {
		show(folder);
		onEdt(() -> mode("sphereCreate"));
		assertEquals(Sphere2.TYPE_ID, session.getApplication().getCreateMode());
		Sphere2 sphere = (Sphere2) createSphere();
		assertTrue(sphere.getRadius(false) > 0);
		assertEquals(List.of(sphere), view.getShownItems());
		assertTrue(rows.getModel().getElementAt(0).toString().startsWith("Sphere ["), "the view names the new item");
	}

	@Test
	void cylinderClickWithoutPointsTellsTheFitFailed() throws Exception {
		show(folder);
		onEdt(() -> {
			mode("volumeCylinder");
			clickAt(450, 120);
		});
		onEdt(() -> {
		});
		onEdt(() -> {
			assertEquals(0, Workspace.getActiveDocument().constraintCount());
			assertTrue(OpenedProject.find(session.getApplication().getDock().toolArea, javax.swing.JTextArea.class,
					t -> t.getText().equals("Detection - shapes: failed") && t.isShowing()) != null);
		});
	}

	@Test
	void createModeBarOffersEveryModeAgainAfterNone() throws Exception {
		show(folder);
		onEdt(() -> {
			mode("sphereCreate");
			mode("none");
			for (AbstractButton b : MainFrame3Test.findAll(any(panel, RadioOptionPanel.class), AbstractButton.class))
				assertTrue(b.isEnabled() || !b.isVisible(), b.getActionCommand());
		});
	}

	@Test
	void directionInputTakesTwoClicksSnappedByTheSnapBar() throws Exception {
		show(folder);
		List<Point32> picks = new ArrayList<>();
		onEdt(() -> {
			any(panel, TogglePanel.class).getRedToggle().doClick();
			ToolPanel input = any(panel, ToolPanel.class);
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
	void directionTypedInTheVectorPanelsSpinners() throws Exception {
		show(folder);
		onEdt(() -> {
			ToolPanel input = any(panel, ToolPanel.class);
			List<JSpinner> xyz = new ArrayList<>();
			for (Component c : ((Container) any(input, VectorPanel.class).getComponent(0)).getComponents())
				if (c instanceof JSpinner spinner)
					xyz.add(spinner);
			xyz.get(1).setValue(3f);
			xyz.get(2).setValue(4f);
			button(input, "toolPanel.define").doClick();
			assertTrue(new Point3d(0, 0.6, 0.8).distance(input.getDatum(DatumType.DIR3)) < 1e-6);
			button(input, "toolPanel.flip").doClick();
			assertEquals(-0.8, ((Number) xyz.get(2).getValue()).doubleValue(), 1e-6, "the spinners show the flipped direction");
		});
	}

	@Test
	void stepSpinnerMovesTheSelectedItem() throws Exception {
		show(folder);
		onEdt(() -> mode("sphereCreate"));
		Constraint2 sphere = createSphere();
		double x = ((Sphere2) sphere).getCenter().x;
		onEdt(() -> {
			mode("none");
			mouse(rows, 10, 5, InputEvent.BUTTON1_DOWN_MASK, MouseEvent.BUTTON1); // the sphere's row
			assertEquals(StepMode.TRANSLATE, GeometryOverlay.getInstance().mode);
			StepSpinnerPanel steps = any(panel, StepSpinnerPanel.class);
			steps.getSpinner().setValue(0.5);
			// the Step "+" button: the plain button right of the step field
			MainFrame3Test.findAll(steps, javax.swing.JButton.class).stream().filter(b -> b.getClass() == javax.swing.JButton.class)
					.max(java.util.Comparator.comparingInt(b -> b.getLocationOnScreen().x)).orElseThrow().doClick();
		});
		assertEquals(x - 0.5, ((Sphere2) sphere).getCenter().x, 1e-6);
		onEdt(() -> {
		});
		drawn();
		// the measured move is drawn: its white line from the sphere's centre after the step towards the one before
		// it, its label over the second half
		Point32 centre = new Point32(((Sphere2) sphere).getCenter());
		gfx.Range line = view.getConstraint().project(new Point32(centre.x + 0.1, centre.y, centre.z));
		gfx.Range label = view.getConstraint().project(new Point32(x - 0.05, centre.y, centre.z));
		java.awt.Point at = surface.getLocationOnScreen();
		java.awt.Robot robot = new java.awt.Robot();
		assertEquals(java.awt.Color.WHITE, robot.getPixelColor(at.x + (int) Math.round(line.x), at.y + (int) Math.round(line.y)));
		java.awt.image.BufferedImage box = robot.createScreenCapture(new java.awt.Rectangle(at.x + (int) Math.round(label.x) - 3,
				at.y + (int) Math.round(label.y) - 3, 7, 7)); // the label's box around its text
		assertTrue(java.util.stream.IntStream.range(0, 49).anyMatch(i -> box.getRGB(i % 7, i / 7) == RenderStyles.lightGrayColor.getRGB()));
	}

	@Test
	void stepSpinnerTurnsTheSelectedItem() throws Exception {
		show(folder);
		onEdt(() -> mode("sphereCreate"));
		Constraint2 sphere = createSphere();
		org.jogamp.vecmath.Matrix4f turned = new org.jogamp.vecmath.Matrix4f();
		turned.rotX((float) Math.toRadians(-30)); // the step about the X toggle's axis (-x)
		turned.mul(sphere.getMatrixCopy());
		onEdt(() -> {
			mode("none");
			mouse(rows, 10, 5, InputEvent.BUTTON1_DOWN_MASK, MouseEvent.BUTTON1); // the sphere's row: move mode
			mouse(rows, 10, 5, InputEvent.BUTTON1_DOWN_MASK, MouseEvent.BUTTON1); // clicked again: turn mode
			assertEquals(StepMode.ROTATE, GeometryOverlay.getInstance().mode);
			StepSpinnerPanel steps = any(panel, StepSpinnerPanel.class);
			steps.getSpinner().setValue(30.0); // degrees
			MainFrame3Test.findAll(steps, javax.swing.JButton.class).stream().filter(b -> b.getClass() == javax.swing.JButton.class)
					.max(java.util.Comparator.comparingInt(b -> b.getLocationOnScreen().x)).orElseThrow().doClick(); // Step +
		});
		assertTrue(turned.epsilonEquals(sphere.getMatrixCopy(), 1e-5f), sphere.getMatrixCopy().toString());
	}

	@Test
	void sphereToolFitsItsPicks() throws Exception {
		show(folder);
		OpenedProject.click(session, "Tools", "Log");
		LogDialog log = OpenedProject.window(LogDialog.class, w -> true);
		onEdt(() -> {
			button(panel, "tool.sphere.button.pick").doClick();
			for (int i = 0; i < 7; i++)
				clickAt(400 + 60 * (i % 4), 20 + 40 * (i / 2));
		});
		onEdt(() -> button(panel, "tool.sphere.button.compute").doClick());
		Sphere2 sphere = (Sphere2) Workspace.getActiveDocument().getConstraint();
		// nothing is drawn under the picks: each lies one unit from the eye
		assertEquals(1.0, sphere.getRadius(false), 1e-3);
		// the fit's status shows in the log window
		onEdt(() -> {
		});
		onEdt(() -> assertTrue(log.textPane.getText().contains("Detection - shapes: done."), log.textPane.getText()));
		onEdt(() -> OpenedProject.button(log.getContentPane(), "Close").doClick());
	}

	@Test
	void elementPopupHidesTheItemInTheView() throws Exception {
		show(folder);
		onEdt(() -> mode("sphereCreate"));
		Constraint2 sphere = createSphere();
		// real clicks: the row's right button, then over Hide (its submenu opens) the 3D-view entry
		robotClick(rows, 10, 5, InputEvent.BUTTON3_DOWN_MASK);
		JMenu hide = showing(JMenu.class, m -> m.getText().equals(ActionType.HIDE.getLabelKey().toString()));
		java.awt.Point over = hide.getLocationOnScreen();
		new java.awt.Robot().mouseMove(over.x + 10, over.y + 5);
		robotClick(showing(JMenuItem.class, m -> m.getText().equals(new Messages("menu.entry.hide.3d").toString())), 10, 5, InputEvent.BUTTON1_DOWN_MASK);
		onEdt(() -> {
		});
		assertFalse(sphere.isDrawnIn3D());
		assertTrue(view.getShownItems().isEmpty(), "the view takes the hidden item away at once");
	}

	@Test
	void unitPanelsVisibleTakesTheElementsItemsOutOfTheView() throws Exception {
		show(folder);
		onEdt(() -> mode("sphereCreate"));
		Constraint2 sphere = createSphere();
		onEdt(() -> session.getApplication().toggleOptionalDisplay()); // the value panel, with the unit panel's Visible check
		AbstractButton visible = any(any(session.getApplication().getDock().values, UnitPanel.class), javax.swing.JCheckBox.class);
		onEdt(visible::doClick);
		onEdt(() -> assertTrue(view.getShownItems().isEmpty(), "unticked, the element's items leave the view"));
		answered(toggle::doClick); // the view rebuilt (docked)
		onEdt(() -> assertTrue(panel.getView().getShownItems().isEmpty()));
		onEdt(visible::doClick);
		onEdt(() -> assertEquals(List.of(sphere), panel.getView().getShownItems(), "ticked, they are back"));
	}

	@Test
	void viewControlsTurnTheCamera() throws Exception {
		show(folder);
		onEdt(() -> {
			ViewControlPanel controls = any(panel, ViewControlPanel.class);
			press(button(controls, "viewControl.top"));
			Vector3 top = new Vector3(view.getCamera().getNormal());
			press(button(controls, "viewControl.front"));
			assertNotEquals(top, view.getCamera().getNormal());
		});
	}

	@Test
	void cameraToolbarZoomsTheView() throws Exception {
		show(folder);
		drawn();
		onEdt(() -> {
			// the toolbar is laid out when the view draws; its first button is the zoom-in one
			overlay.OverlayPanel toolbar = view.getNavigation();
			int x = toolbar.getItems().stream().mapToInt(overlay.OverlayComponent::getItemWidth).sum() + 1 + 2 + 5;
			int y = (surface.getHeight() - toolbar.getItemHeight()) / 2 + 2 + 5;
			mouse(surface, x, y, InputEvent.BUTTON1_DOWN_MASK, MouseEvent.BUTTON1);
			assertEquals(MoveAction.STEP, view.getCamera().getOrigin().distance(new Point32()), 1e-9);
		});
	}

	@Test
	void enabledControlsPutTheWalkControlsOnTheCameraToolbar() throws Exception {
		show(folder);
		try {
			onEdt(() -> {
				OpenedProject.entry(session, "Controls", "Enable the controls").doClick();
				toggle.doClick(); // the 3D view hidden, then shown again: built with the controls
			});
			onEdt(toggle::doClick);
			onEdt(() -> {
				view = panel.getView();
				for (String tip : new String[] { "navigation.walk", "navigation.humanHeight" }) {
					overlay.ToolButton button = (overlay.ToolButton) view.getNavigation().getItems().stream()
							.filter(b -> b instanceof overlay.ToolButton t && new Messages(tip).toString().equals(t.getTooltip().toString()))
							.findFirst().orElseThrow();
					button.handleEvent(EventType.EVT_TYPE_MOUSE_PRESSED, null);
					button.handleEvent(EventType.EVT_TYPE_MOUSE_RELEASED, null);
				}
				assertTrue(view.isWalking());
				assertEquals(AudioDevice.HUMAN_HEIGHT, view.getCamera().getOrigin().z, 1e-9);
				// walking on while looking down: the eye goes ahead on its level
				view.getCamera().setOrientation(90, -30, true, false);
				double y = view.getCamera().getOrigin().y;
				MoveAction.MOVE_FORWARD.perform(view);
				MoveAction.MOVE_UP.perform(view);
				assertEquals(AudioDevice.HUMAN_HEIGHT, view.getCamera().getOrigin().z, 1e-9);
				assertEquals(y + MoveAction.STEP, view.getCamera().getOrigin().y, 1e-9);
			});
		} finally {
			ActionControls.getInstance().setActive(false);
		}
	}

	@Test
	void pointGroupMeasuresFromTheViewsCamera() throws Exception {
		show(folder);
		OpenedProject.click(session, "Windows", "Point group from measurements");
		PointTableFrame frame = OpenedProject.window(PointTableFrame.class, w -> true);
		onEdt(() -> {
			OpenedProject.find(frame.getContentPane(), javax.swing.JComboBox.class, c -> true).setSelectedItem("3D view");
			view.getCamera().setOrigin(new Point32(1, 2, 3)); // the camera moved, then measured
			MainFrame3Test.findAll(frame.getContentPane(), javax.swing.JTextField.class).get(1).setText("2"); // its duration
			OpenedProject.button(frame.getContentPane(), "Add point").doClick();
			assertEquals(1, frame.pointTable.getRowCount());
			assertEquals(3.0, ((Number) frame.pointTable.getValueAt(0, 3)).doubleValue(), 1e-6);
			frame.dispose();
		});
	}

	@Test
	void viewShowsTheProjectsImageTiles() throws Exception {
		Path tiles = Files.createDirectories(folder.resolve("tiles"));
		java.awt.Color[] colours = { java.awt.Color.RED, java.awt.Color.BLUE, java.awt.Color.GREEN, java.awt.Color.ORANGE };
		for (int i = 0; i < 5; i++) { // tiles 0_0, 1_0, 0_1, 1_1 and the grey base, each with a white square
			BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
			java.awt.Graphics2D g = image.createGraphics();
			g.setColor(i < 4 ? colours[i] : java.awt.Color.GRAY);
			g.fillRect(0, 0, 64, 64);
			g.setColor(java.awt.Color.WHITE);
			g.fillRect(16, 16, 32, 32);
			g.dispose();
			ImageIO.write(image, "png", tiles.resolve(i < 4 ? i % 2 + "_" + i / 2 + ".png" : "base.png").toFile());
		}
		show(folder);
		onEdt(() -> {
			for (int i = 0; i < 4; i++) // the eye steps back from the tiles' plane
				press(button(any(panel, ViewControlPanel.class), "viewControl.moveBackward"));
		});
		gfx.Range red = view.getConstraint().project(new Point32(0.1, 0.1, 0)); // on the red tile's border
		java.awt.Point at = surface.getLocationOnScreen();
		java.awt.Robot robot = new java.awt.Robot();
		boolean blended = false;
		for (int i = 0; i < 150 && !blended; i++, Thread.sleep(20)) { // the red tile fades in over the grey base
			java.awt.Color c = robot.getPixelColor(at.x + (int) red.x, at.y + (int) red.y);
			blended = c.getRed() > c.getGreen() + 20 && c.getGreen() > 10;
		}
		assertTrue(blended, "the red tile fades in over the base");
		Thread.sleep(1000);
		BufferedImage shot = robot.createScreenCapture(new java.awt.Rectangle(at.x, at.y, surface.getWidth(), surface.getHeight()));
		for (java.awt.Color colour : colours) {
			boolean shown = false;
			for (int i = 0; i < shot.getWidth() * shot.getHeight() && !shown; i++)
				shown = shot.getRGB(i % shot.getWidth(), i / shot.getWidth()) == colour.getRGB();
			assertTrue(shown, "the tile of " + colour + " is drawn");
		}
	}

	@Test
	void canvasDrawsTheItemsMadeInTheView() throws Exception {
		show(folder);
		onEdt(() -> mode("sphereCreate"));
		Sphere2 sphere = (Sphere2) createSphere();
		drawn();
		gfx.Range centre = view.getConstraint().project(new Point32(sphere.getCenter()));
		java.awt.Point at = surface.getLocationOnScreen();
		java.awt.Robot robot = new java.awt.Robot();
		java.awt.Color background = robot.getPixelColor(at.x + surface.getWidth() - 5, at.y + surface.getHeight() - 5);
		java.awt.Color drawn = robot.getPixelColor(at.x + (int) centre.x, at.y + (int) centre.y);
		assertNotEquals(background, drawn, "the sphere's centre is drawn over the background at " + centre.x + ", " + centre.y);
	}

	@Test
	void clickOnTheImportedCloudPicksItsPoint() throws Exception {
		showScan(new long[] { 0, 1000, 500, 250 }, new long[] { 0, 0, 1000, 1000 }, new long[] { 0, 500, 0, 500 });
		Point32 point = new Point32(11, 20, 30.5); // the second point of the scan, placed by its pose
		gfx.Range at = drawnAt(point); // the view fits the cloud and draws the point
		java.awt.Point screen = surface.getLocationOnScreen();
		java.awt.Robot robot = new java.awt.Robot();
		onEdt(() -> mode("sphereCreate"));
		robotClick(surface, (int) Math.round(at.x), (int) Math.round(at.y), InputEvent.BUTTON1_DOWN_MASK);
		assertTrue(new Point32(view.getConstraint().getPickResult().getHit().getPoint()).distance(point) < 0.01, "the pick lands on the drawn point");
		// Pick points: the pick is drawn under the click
		onEdt(() -> button(panel, "tool.sphere.button.pick").doClick());
		robotClick(surface, (int) Math.round(at.x), (int) Math.round(at.y), InputEvent.BUTTON1_DOWN_MASK);
		Thread.sleep(300);
		assertEquals(java.awt.Color.WHITE, robot.getPixelColor(screen.x + (int) Math.round(at.x), screen.y + (int) Math.round(at.y)), "the pick is drawn");
	}

	@Test
	void cylinderClickOnTheImportedPipeFitsIt() throws Exception {
		long[][] pipe = new long[3][1800]; // radius 0.1 m, 25 rings of 72 points up the scan's z axis
		for (int i = 0; i < 1800; i++) {
			pipe[0][i] = Math.round(500 + 100 * Math.cos(Math.PI * (i % 72) / 36));
			pipe[1][i] = Math.round(500 + 100 * Math.sin(Math.PI * (i % 72) / 36));
			pipe[2][i] = 40 * (i / 72);
		}
		showScan(pipe[0], pipe[1], pipe[2]);
		onEdt(() -> mode("volumeCylinder"));
		gfx.Range at = view.getConstraint().project(new Point32(10.6, 20.5, 30)); // on the ring nearest the eye
		robotClick(surface, (int) Math.round(at.x), (int) Math.round(at.y), InputEvent.BUTTON1_DOWN_MASK);
		onEdt(() -> {
		});
		assertEquals(1, Workspace.getActiveDocument().constraintCount(), "the cylinder fitted at the click");
		assertEquals(0.2, ((BoxShape) Workspace.getActiveDocument().getConstraint()).getWidth(false), 0.01);
	}

	@Test
	void sphereModeClickedOnTheImportedBallReachesTheSecondClick() throws Exception {
		long[][] ball = new long[3][6000]; // radius 0.5 m about the scan's (0.5, 0.5, 0.5), the points spread evenly
		for (int i = 0; i < 6000; i++) {
			double z = 1 - (2 * i + 1) / 6000.0, r = Math.sqrt(1 - z * z), a = 2.39996323 * i;
			ball[0][i] = Math.round(500 + 500 * r * Math.cos(a));
			ball[1][i] = Math.round(500 + 500 * r * Math.sin(a));
			ball[2][i] = Math.round(500 + 500 * z);
		}
		showScan(ball[0], ball[1], ball[2]);
		Point32 middle = new Point32(10.5, 20.5, 30.5), eye = view.getCamera().getOrigin();
		onEdt(() -> mode("sphereCreate"));
		for (double side : new double[] { 0.1, 0.5 }) { // near the ball's middle (the camera toolbar is left of it), then at its rim
			Point32 p = new Point32(view.getCamera().getAxisA());
			p.scaleAdd(side, middle);
			gfx.Range at = view.getConstraint().project(p);
			robotClick(surface, (int) Math.round(at.x), (int) Math.round(at.y), InputEvent.BUTTON1_DOWN_MASK);
		}
		Sphere2 sphere = (Sphere2) Workspace.getActiveDocument().getConstraint();
		Point32 centre = new Point32(sphere.getCenter()), rim = new Point32(view.getConstraint().getPickResult().getHit().getPoint());
		assertEquals(0.5, centre.distance(middle), 0.01, "the centre click lands on the ball");
		// the sphere reaches the second click's line of sight in the plane of its centre facing the view
		Vector3 ahead = view.getCamera().getNormal(), sight = VectorMath.difference(eye, rim);
		Point32 reach = VectorMath.addScaled(eye, sight, VectorMath.dot(VectorMath.difference(eye, centre), ahead) / VectorMath.dot(sight, ahead));
		assertEquals(reach.distance(centre), sphere.getRadius(false), 0.01);
	}

	/** A scan of the points imported by Windows > Import files into a new project, drawn in the 3D view. */
	private void showScan(long[] x, long[] y, long[] z) throws Exception {
		Path scan = folder.resolve("scan.e57");
		Files.write(scan, ReaderFormatTest.e57(x, y, z));
		edition = LicenseEventBus.getMode();
		LicenseEventBus.post(EdfMode.STANDARD);
		session = OpenedProject.open(folder.resolve("project"));
		ReaderFormatTest.importFiles(session, "Import 1 file", () -> Workspace.getInstance().getProject() != null && ReaderFormatTest.imported(), scan);
		show(null);
		drawnAt(new Point32(10 + x[0] / 1000.0, 20 + y[0] / 1000.0, 30 + z[0] / 1000.0)); // what the user waits for to click
	}

	/**
	 * Waits until the view draws a point of the scan where it shows it (the cloud read, fitted and drawn), so that a
	 * click there lands on the cloud; its place on the canvas.
	 */
	private gfx.Range drawnAt(Point32 point) throws Exception {
		java.awt.Point screen = surface.getLocationOnScreen();
		java.awt.Robot robot = new java.awt.Robot();
		gfx.Range[] at = new gfx.Range[1];
		boolean[] picked = new boolean[1]; // a click there lands on the cloud
		for (int i = 0; i < 600; i++, Thread.sleep(100)) {
			onEdt(() -> {
				at[0] = view.getConstraint().project(point);
				picked[0] = view.getSceneCanvas().pick((int) Math.round(at[0].x), (int) Math.round(at[0].y)) != null;
			});
			java.awt.Color background = robot.getPixelColor(screen.x + surface.getWidth() - 5, screen.y + surface.getHeight() - 5);
			BufferedImage around = robot.createScreenCapture(new java.awt.Rectangle(screen.x + (int) at[0].x - 1, screen.y + (int) at[0].y - 1, 3, 3));
			if (picked[0] && java.util.stream.IntStream.range(0, 9).anyMatch(j -> around.getRGB(j % 3, j / 3) != background.getRGB()))
				return at[0];
		}
		throw new AssertionError(point + " is not drawn");
	}

	@Test
	void dockedBackTheViewIsBuiltAsTheUserLeftIt() throws Exception {
		show(folder);
		onEdt(() -> {
			panel.toggleAction.setSelected(true); // the labels check of the dock title
			press(button(any(panel, ViewControlPanel.class), "viewControl.top"));
			view.getCamera().setOrigin(new Point32(1, 2, 3));
			toggle.doClick(); // back into the dock
		});
		Vector3 direction = new Vector3(view.getCamera().getNormal());
		onEdt(() -> {
			Action3 docked = panel.getView();
			assertNotEquals(view, docked);
			assertTrue(docked.getSceneCanvas().getCanvas3D().isShowing(), "the docked view shows its canvas");
			assertTrue(direction.epsilonEquals(docked.getCamera().getNormal(), 1e-9), "the camera looks as it did");
			assertEquals(new Point32(1, 2, 3), docked.getCamera().getOrigin());
			assertTrue(docked.isLabelsShown());
			session.getApplication().resetView();
			assertEquals(new Point32(), docked.getCamera().getOrigin());
		});
	}

	/** The divider toolbar's 3D-view button takes the view to the dock and back, the program answering; docked, it draws its items. */
	@Test
	void viewGoesToTheDockAndBackWithItsItems() throws Exception {
		show(folder);
		onEdt(() -> mode("sphereCreate"));
		Constraint2 sphere = createSphere();
		for (int i = 0; i < 3; i++) { // to the dock, to its window, to the dock
			drawn();
			answered(toggle::doClick);
			answered(() -> view = panel.getView()); // after the view's rebuild
		}
		onEdt(() -> {
			assertFalse(session.getApplication().isDetached(panel));
			assertEquals(List.of(sphere), view.getShownItems());
			assertTrue(any(view, JList.class).getModel().getElementAt(0).toString().startsWith("Sphere ["));
		});
		drawn();
		java.awt.Point corner = view.getSceneCanvas().getCanvas3D().getLocationOnScreen();
		assertEquals(new java.awt.Color(40, 44, 52), new java.awt.Robot().getPixelColor(corner.x + 5, corner.y + 5), "the docked canvas draws");
	}

	/** Runs {@code task} on the event thread, which must answer within 20 s. */
	private static void answered(Runnable task) throws Exception {
		java.util.concurrent.FutureTask<Object> run = new java.util.concurrent.FutureTask<>(task, null);
		SwingUtilities.invokeLater(run);
		run.get(20, java.util.concurrent.TimeUnit.SECONDS);
	}

	/** Waits until the view's canvas has drawn a few frames. */
	private void drawn() throws InterruptedException {
		org.jogamp.java3d.View java3d = view.getSceneCanvas().getView();
		for (int i = 0; i < 200 && java3d.getFrameNumber() < 3; i++)
			Thread.sleep(50);
		Thread.sleep(300);
	}

	/** Chooses the create mode of a button of the view's create-item mode bar. */
	private void mode(String command) {
		OpenedProject.find(any(panel, RadioOptionPanel.class), AbstractButton.class,
				b -> command.equals(b.getActionCommand())).doClick();
	}

	/** Two clicks in the sphere mode: its centre and a point of its surface; the sphere in the project's document. */
	private Constraint2 createSphere() throws Exception {
		onEdt(() -> {
			clickAt(450, 120);
			clickAt(490, 120);
		});
		Document2 document = Workspace.getActiveDocument();
		assertEquals(1, document.constraintCount());
		return document.getConstraint();
	}

	/** A left click in the view; the point of the scene it picked. */
	private Point32 clickAt(int x, int y) {
		mouse(surface, x, y, InputEvent.BUTTON1_DOWN_MASK, MouseEvent.BUTTON1);
		return new Point32(view.getConstraint().getPickResult().getHit().getPoint());
	}

	/** A real click (the robot's) at a point of a component shown on screen. */
	private static void robotClick(Component c, int x, int y, int button) throws Exception {
		java.awt.Point at = c.getLocationOnScreen();
		java.awt.Robot robot = new java.awt.Robot();
		robot.mouseMove(at.x + x, at.y + y);
		robot.mousePress(button);
		robot.mouseRelease(button);
		robot.waitForIdle();
		onEdt(() -> {
		});
	}

	/** The component of a shown window (a popup menu's too) that passes the test, waited for. */
	private static <T extends Component> T showing(Class<T> type, java.util.function.Predicate<T> test) throws Exception {
		List<T> found = new ArrayList<>();
		for (int i = 0; i < 100 && found.isEmpty(); i++) {
			Thread.sleep(50);
			onEdt(() -> {
				for (java.awt.Window w : java.awt.Window.getWindows()) {
					T c = w.isShowing() ? OpenedProject.find(w, type, t -> t.isShowing() && test.test(t)) : null;
					if (c != null && found.isEmpty())
						found.add(c);
				}
			});
		}
		assertFalse(found.isEmpty(), "no " + type.getSimpleName() + " shown");
		return found.get(0);
	}

	private static void mouse(Component surface, int x, int y, int modifiers, int button) {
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

	/** The button with the text or tooltip of a message key. */
	private static AbstractButton button(Container parent, String key) {
		String text = new Messages(key).toString();
		AbstractButton button = OpenedProject.find(parent, AbstractButton.class,
				b -> text.equals(b.getToolTipText()) || text.equals(b.getText()));
		assertTrue(button != null, key);
		return button;
	}

	private static <T> T any(Container parent, Class<T> type) {
		return OpenedProject.find(parent, type, c -> true);
	}

	private static void onEdt(Runnable task) throws Exception {
		SwingUtilities.invokeAndWait(task);
	}
}
