package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionListener;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The plate-detection window (MainFrame3), opened from the main window's Windows menu for the open project: its
 * five object tables, its overview and property sheet, and its scene view with its toolbar.
 */
class MainFrame3Test {

	@Test
	void opensFromWindowsMenu(@TempDir Path dir) throws Exception {
		DialogRegistry session = OpenedProject.open(dir.resolve("site"));
		OpenedProject.click(session, "Windows", "Plate detection");
		MainFrame3[] frame = { OpenedProject.window(MainFrame3.class, w -> true) };
		try {
			assertNotNull(frame[0]);
			assertTrue(frame[0].isShowing());
			assertTrue(frame[0].getTitle().startsWith("Plate detection"), frame[0].getTitle());
			assertNotNull(frame[0].mainView);
			assertNotNull(frame[0].sideView);
			List<JTabbedPane> tabs = findAll(frame[0], JTabbedPane.class);
			assertEquals(2, tabs.size());
			assertEquals(List.of(2, 5), List.of(tabs.get(0).getTabCount(), tabs.get(1).getTabCount()).stream().sorted().toList());
			assertEquals(5, findAll(frame[0], SearchTreeTable.class).size());
			assertSame(frame[0].mainView, findAll(frame[0], SceneView.class).get(0));
			List<String> tips = findAll(frame[0], javax.swing.JButton.class).stream().map(JButton::getToolTipText).toList();
			assertTrue(tips.containsAll(List.of("Export", "Reset the view", "Clear the view")), tips.toString()); // the toolbar's texts
		} finally {
			SwingUtilities.invokeAndWait(() -> frame[0].dispose());
			session.shutdown();
		}
	}

	/**
	 * The export button: the plates of the tables, to one summary file named after the chosen file with the date
	 * (the options dialog, the file chooser and the closing question answered as a user would).
	 */
	@Test
	void exportsTheSelection(@TempDir Path dir) throws Exception {
		DialogRegistry session = OpenedProject.open(dir.resolve("Site A"));
		RectangularPlate plate = new RectangularPlate();
		plate.loadFromLines(List.of("type=plate", "label=P1"), new Model2(null));
		OpenedProject.click(session, "Windows", "Plate detection");
		MainFrame3[] frame = { OpenedProject.window(MainFrame3.class, w -> true) };
		for (TrackGroup group : AngleUtil.trackGroups)
			group.onEvent(new ModelEvent(ModelEventType.ITEM_ADDED, this, List.of(plate), false, false));
		Thread user = OpenedProject.user(w -> {
			if (w instanceof OptionsDialog) {
				findAll(w, JCheckBox.class).get(0).setSelected(true); // the plates
				((OptionsDialog) w).confirm();
			} else if (!findAll(w, JFileChooser.class).isEmpty()) {
				JFileChooser chooser = findAll(w, JFileChooser.class).get(0);
				chooser.setSelectedFile(dir.resolve("plates.csv").toFile());
				chooser.approveSelection();
			} else if (!findAll(w, JOptionPane.class).isEmpty()) {
				findAll(w, JOptionPane.class).get(0).setValue(JOptionPane.NO_OPTION);
			}
		});
		try {
			SwingUtilities.invokeAndWait(() -> {
				for (JButton button : findAll(frame[0].getContentPane().getComponent(0), JButton.class))
					for (ActionListener l : button.getActionListeners())
						if (l instanceof ExportAction)
							l.actionPerformed(null);
			});
		} finally {
			user.interrupt();
			user.join();
			SwingUtilities.invokeAndWait(() -> frame[0].dispose());
			session.shutdown();
		}
		File[] written = dir.toFile().listFiles((d, name) -> name.matches("plates_\\d{8}_\\d{6}\\.csv"));
		assertEquals(1, written.length, List.of(dir.toFile().list()).toString());
		assertTrue(Files.readString(written[0].toPath()).contains("P1;plate;"), Files.readString(written[0].toPath()));
	}

	/**
	 * A scene file dropped on the window's toolbar, in a project opened as the Launcher opens it: its plate element
	 * becomes a RectangularPlate in the plates table, and the row selected shows it in the property sheet and the
	 * overlay; a malformed file shows its parse error in the import's details.
	 */
	@Test
	void importsTheScenePlate(@TempDir Path dir) throws Exception {
		Path scene = plateScene(dir, "", "");
		Path broken = dir.resolve("broken.xml");
		Files.writeString(broken, "<scene><element kind=");
		DialogRegistry session = OpenedProject.open(dir.resolve("project"));
		List<String> details = new java.util.ArrayList<>();
		Thread user = answer(details);
		MainFrame3[] frame = new MainFrame3[1];
		try {
			SwingUtilities.invokeAndWait(() -> {
				OpenedProject.entry(session, "Windows", "Plate detection").doClick();
				frame[0] = MainFrame3.getInstance();
			});
			for (Path file : new Path[] { broken, scene })
				SwingUtilities.invokeAndWait(() -> drop(frame[0].getContentPane().getComponent(0), file.toFile()));
			assertTrue(details.get(0).contains("Could not parse the XML file " + broken), details.toString());
			TrackGroup plates = AngleUtil.trackGroups.get(AngleUtil.trackGroups.size() - 5);
			assertEquals(1, plates.getItems().size());
			InspectedItem plate = plates.getItems().get(0);
			assertTrue(plate instanceof RectangularPlate);
			assertEquals("P7", plate.getName());
			SearchTreeTable table = findAll(frame[0], SearchTreeTable.class).get(0);
			SwingUtilities.invokeAndWait(() -> {
				assertEquals(1, table.getRowCount());
				table.getSelectionModel().setSelectionInterval(0, 0);
			});
			assertSame(plate, frame[0].mainView.getSelected());
			String sheet = findAll(frame[0].sideView, javax.swing.JLabel.class).stream().map(javax.swing.JLabel::getText)
					.collect(java.util.stream.Collectors.joining("|"));
			assertTrue(sheet.startsWith("Type| plate|Name|"), sheet);
		} finally {
			user.interrupt();
			user.join();
			SwingUtilities.invokeAndWait(() -> {
				if (frame[0] != null)
					frame[0].dispose();
			});
			session.shutdown();
		}
	}

	/**
	 * A scene file dropped on the window's toolbar: each of its items (plates P7 and P8, frame F1, planar shape C1) is
	 * drawn by Java3D on the canvas of the window's scene view (its own nodes) at its place, over the view's
	 * background; P8 selected in the plates table stays drawn, face-on in the middle of the view.
	 */
	@Test
	void sceneViewDrawsTheLoadedPlate(@TempDir Path dir) throws Exception {
		String place = "<axisX>1 0 0</axisX><axisY>0 1 0</axisY><axisZ>0 0 1</axisZ><translation>0 0 0</translation></element>";
		Path scene = plateScene(dir, " points=\"-0.19 0 0.1;0.21 0 0.1;0.21 0 -0.1;-0.19 0 -0.1\"", // its corners: its frame is fitted
				"<element kind=\"RectangularPlate\" content=\"P 8\" owner=\"G1\" type=\"plate\" label=\"P8\" axes=\"0.6 0 0 1 0 0 0 0 -1 0 1 0\""
						+ " width=\"0.4\" height=\"0.2\" depth=\"0.02\" points=\"0.41 0 0.1;0.81 0 0.1;0.81 0 -0.1;0.41 0 -0.1\""
						+ " inputPoints=\"0.2 0.1 0 -0.2 0.1 0 -0.2 -0.1 0 0.2 -0.1 0\">" + place
						+ "<element kind=\"ReferenceFrame\" content=\"F 1\" owner=\"G1\" label=\"F1\" axes=\"-0.6 -0.3 0 1 0 0 0 1 0 0 0 1\""
						+ " AXES=\"-0.6 -0.3 0 1 0 0 0 1 0 0 0 1\">" + place
						+ "<element kind=\"PlanarShape\" content=\"C 1\" owner=\"G1\" shape=\"circle\" label=\"C1\" axes=\"0 0.2 0 1 0 0 0 1 0 0 0 1\""
						+ " width=\"0.2\" height=\"0.2\" depth=\"0.01\" points=\"0.1 0.2 0;-0.05 0.2866 0;-0.05 0.1134 0\">" + place);
		DialogRegistry session = OpenedProject.open(dir.resolve("project"));
		Thread user = answer(new java.util.ArrayList<>());
		MainFrame3[] frame = new MainFrame3[1];
		try {
			OpenedProject.click(session, "Windows", "Plate detection");
			frame[0] = OpenedProject.window(MainFrame3.class, w -> true);
			SwingUtilities.invokeAndWait(() -> drop(frame[0].getContentPane().getComponent(0), scene.toFile()));
			org.jogamp.java3d.Canvas3D surface = frame[0].mainView.getCanvas().getCanvas3D();
			java.awt.Point at = surface.getLocationOnScreen();
			at.translate(surface.getWidth() / 2, surface.getHeight() / 2); // the scene's origin: 500 pixels a metre, x to the left, y up
			// P7 across the middle, P8 to its left, C1 above it, F1's origin to the lower right
			assertTrue(drawn(at, new int[][] { { 0, 5 }, { -300, 5 }, { 0, -100 }, { 300, 150 } }), "P7, P8, C1 and F1 are drawn");
			SearchTreeTable table = findAll(frame[0], SearchTreeTable.class).get(0);
			SwingUtilities.invokeAndWait(() -> table.getSelectionModel().setSelectionInterval(1, 1));
			assertEquals("P8", frame[0].mainView.getSelected().getName());
			// its corners, where nothing was drawn before
			assertTrue(drawn(at, new int[][] { { -90, -40 }, { 90, -40 }, { -90, 40 }, { 90, 40 } }), "the selected P8 is drawn face-on in the middle");
		} finally {
			user.interrupt();
			user.join();
			SwingUtilities.invokeAndWait(() -> frame[0].dispose());
			session.shutdown();
		}
	}

	/** Whether something other than the background shows around each of the screen points {@code at} + offset. */
	private static boolean drawn(java.awt.Point at, int[][] offsets) throws Exception {
		java.awt.Robot robot = new java.awt.Robot();
		boolean drawn = false;
		for (int tries = 0; tries < 50 && !drawn; tries++, Thread.sleep(200)) {
			int background = robot.getPixelColor(at.x - 495, at.y).getRGB(); // the view's left edge
			drawn = true;
			for (int[] offset : offsets) {
				java.awt.image.BufferedImage patch = robot.createScreenCapture(new java.awt.Rectangle(at.x + offset[0] - 4, at.y + offset[1] - 4, 9, 9));
				boolean here = false;
				for (int x = 0; x < 9; x++)
					for (int y = 0; y < 9; y++)
						here |= patch.getRGB(x, y) != background;
				drawn &= here;
			}
		}
		return drawn;
	}

	/** Drops a file on the component, as the user drags it there. */
	static void drop(Component target, File file) {
		java.awt.dnd.DropTarget dt = target.getDropTarget();
		dt.drop(new java.awt.dnd.DropTargetDropEvent(dt.getDropTargetContext(), new java.awt.Point(1, 1),
				java.awt.dnd.DnDConstants.ACTION_COPY, java.awt.dnd.DnDConstants.ACTION_COPY) {
			@Override
			public java.awt.datatransfer.Transferable getTransferable() {
				return new java.awt.datatransfer.Transferable() {
					public java.awt.datatransfer.DataFlavor[] getTransferDataFlavors() {
						return new java.awt.datatransfer.DataFlavor[] { java.awt.datatransfer.DataFlavor.javaFileListFlavor };
					}

					public boolean isDataFlavorSupported(java.awt.datatransfer.DataFlavor flavor) {
						return java.awt.datatransfer.DataFlavor.javaFileListFlavor.equals(flavor);
					}

					public Object getTransferData(java.awt.datatransfer.DataFlavor flavor) {
						return List.of(file);
					}
				};
			}

			@Override
			public void acceptDrop(int action) {
			}

			@Override
			public void dropComplete(boolean success) {
			}
		});
	}

	/** A user who says yes to each question and closes each details dialog, keeping its text. */
	static Thread answer(List<String> details) {
		Thread user = OpenedProject.user(w -> {
			if (w instanceof DetailsDialog) {
				details.add(findAll(w, javax.swing.JTextArea.class).stream().map(javax.swing.JTextArea::getText)
						.collect(java.util.stream.Collectors.joining("\n")));
				w.dispose();
			} else if (!findAll(w, JOptionPane.class).isEmpty()) {
				findAll(w, JOptionPane.class).get(0).setValue(JOptionPane.YES_OPTION);
			}
		});
		return user;
	}

	static <T> List<T> findAll(Component component, Class<T> type) {
		List<T> found = new java.util.ArrayList<T>();
		if (type.isInstance(component))
			found.add(type.cast(component));
		if (component instanceof Container)
			for (Component child : ((Container) component).getComponents())
				found.addAll(findAll(child, type));
		return found;
	}

	/**
	 * A scene file {@code plates.xml} in {@code dir} with the plate P7 (its element's further attributes given) and
	 * the further elements given.
	 */
	private static Path plateScene(Path dir, String attributes, String elements) throws java.io.IOException {
		return Files.writeString(dir.resolve("plates.xml"), "<scene><link parent=\"G1\" child=\"X\" document=\"Plates\"/><element kind=\"RectangularPlate\" content=\"P 7\" owner=\"G1\" type=\"plate\" label=\"P7\""
				+ " axes=\"0 0 0 1 0 0 0 0 -1 0 1 0\" width=\"0.4\" height=\"0.2\" depth=\"0.02\"" + attributes
				+ " inputPoints=\"0.2 0.1 0 -0.2 0.1 0 -0.2 -0.1 0 0.2 -0.1 0\">"
				+ "<axisX>1 0 0</axisX><axisY>0 1 0</axisY><axisZ>0 0 1</axisZ><translation>0 0 0</translation>"
				+ "</element>" + elements + "</scene>");
	}
}
