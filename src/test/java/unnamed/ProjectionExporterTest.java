package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import gfx.Point33;

/**
 * The projection export (main window: Windows > Projection export) projects a small point cloud with OpenCL into
 * the panorama of a frame, seen from the frame's place: each point takes the panorama's colour in its direction,
 * the nearest point of a pixel wins, and nothing is drawn where the panorama's geometry image is black; over a
 * scene with nothing to project the export says so.
 */
class ProjectionExporterTest {

	private static Item2 point(double x, double y, double z) {
		return Item2.of(new Point33((float) x, (float) y, (float) z));
	}

	@Test
	void projectsThePointsIntoThePanorama(@TempDir Path folder) throws Exception {
		Path frame = frame(folder);

		// the frame stands at x = 10; points ahead of it (z), one behind another, to its sides, and one below
		Entity cloud = new Entity(List.of(point(10, 0, 5), point(10, 0, 9), point(8, 0, 0), point(13, 4, 0), point(10, -5, 0.01)));
		assertEquals(ExportResult.SUCCESS, WindowsMenu.exportProjection(frame, List.of(cloud), m -> {
		}));

		Path out = folder.resolve("projections");
		BufferedImage image = ImageIO.read(out.resolve(ExportScene.IMAGE_FILE).toFile());
		assertEquals(Color.BLUE.getRGB(), image.getRGB(32, 16)); // straight ahead
		assertEquals(Color.RED.getRGB(), image.getRGB(16, 16)); // to the left (-x)
		assertEquals(Color.BLUE.getRGB(), image.getRGB(48, 6)); // to the right, above
		assertEquals(0, image.getRGB(32, 31) >>> 24); // below: no geometry there
		assertEquals(0, image.getRGB(0, 0) >>> 24);

		BufferedImage mesh = ImageIO.read(out.resolve(ExportScene.MESH_FILE).toFile());
		assertEquals(50, mesh.getRGB(32, 16) & 0xff); // 5 m: the nearer of the two points ahead
		assertEquals(20, mesh.getRGB(16, 16) & 0xff); // 2 m
	}

	/**
	 * Windows > Projection export on the opened project: while its scene has no item the message says there is
	 * nothing to project; with records imported (Windows > Import files) each item is projected at its place.
	 */
	@Test
	void projectsTheItemsOfTheProject(@TempDir Path folder) throws Exception {
		Path frame = frame(folder);
		DialogRegistry session = OpenedProject.open(folder.resolve("site"));
		try {
			assertTrue(export(session, frame).startsWith("Projection export: SUCCESS\nNo visible item to project"));
			Path records = Files.writeString(folder.resolve("points.csv"),
					"Name,Label,,,,Status,Hyperlink,Notes\nSite/P1,Ahead,10,0,5,open,,\nSite/P2,Left,8,0,0,open,,\n");
			ReaderFormatTest.importFiles(session, "Import 1 file", records);
			String message = export(session, frame);
			assertTrue(message.startsWith("Projection export: SUCCESS"), message);
			BufferedImage image = ImageIO.read(folder.resolve("projections").resolve(ExportScene.IMAGE_FILE).toFile());
			assertEquals(Color.BLUE.getRGB(), image.getRGB(32, 16)); // P1, straight ahead
			assertEquals(Color.RED.getRGB(), image.getRGB(16, 16)); // P2, to the left
		} finally {
			session.shutdown();
		}
	}

	/** Windows > Projection export: the frame file's path typed into the chooser, Open, OK on the message; the message. */
	private static String export(DialogRegistry session, Path frame) throws Exception {
		OpenedProject.click(session, "Windows", "Projection export");
		JDialog dialog = OpenedProject.window(JDialog.class, d -> OpenedProject.find(d, JFileChooser.class, c -> true) != null);
		JFileChooser chooser = OpenedProject.find(dialog, JFileChooser.class, c -> true);
		ReaderFormatTest.type(OpenedProject.find(chooser, JTextField.class, f -> true), frame.toString());
		ReaderFormatTest.press(OpenedProject.button(chooser, chooser.getUI().getApproveButtonText(chooser)));
		JDialog result = OpenedProject.window(JDialog.class, d -> OpenedProject.find(d, JOptionPane.class, p -> true) != null);
		String message = OpenedProject.find(result, JOptionPane.class, p -> true).getMessage().toString();
		ReaderFormatTest.press(OpenedProject.button(result, "OK"));
		for (int i = 0; i < 100 && result.isShowing(); i++)
			Thread.sleep(50);
		SwingUtilities.invokeAndWait(result::dispose);
		return message;
	}

	/** A frame file {@code pano.properties} at x = 10 with its panorama (red left half, blue right) and geometry image. */
	private static Path frame(Path folder) throws Exception {
		BufferedImage texture = new BufferedImage(64, 32, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = texture.createGraphics();
		g.setColor(Color.RED);
		g.fillRect(0, 0, 32, 32);
		g.setColor(Color.BLUE);
		g.fillRect(32, 0, 32, 32);
		g.dispose();
		BufferedImage geometry = new BufferedImage(64, 32, BufferedImage.TYPE_INT_RGB);
		g = geometry.createGraphics();
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, 64, 28); // no data in the bottom rows
		g.dispose();
		ImageIO.write(texture, "png", folder.resolve("pano.png").toFile());
		ImageIO.write(geometry, "png", folder.resolve("pano_geometry.png").toFile());
		Path frame = folder.resolve("pano.properties");
		Files.writeString(frame, "texture=pano.png\ngeometry=pano_geometry.png\nposition=10 0 0\n");
		return frame;
	}
}
