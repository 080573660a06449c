package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.nio.file.Path;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import gfx.Matrix3;
import gfx.Point33;
import gfx.Vector3;

/**
 * The projection export projects a small point cloud with OpenCL into the panorama seen from the camera: each point
 * takes the panorama's colour in its direction, the nearest point of a pixel wins, a hidden entity is left out.
 */
class ProjectionExporterTest {

	private static Item2 point(double x, double y, double z) {
		return Item2.of(new Point33((float) x, (float) y, (float) z));
	}

	@Test
	void projectsThePointsIntoThePanorama(@TempDir Path folder) throws Exception {
		BufferedImage texture = new BufferedImage(64, 32, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = texture.createGraphics();
		g.setColor(Color.RED);
		g.fillRect(0, 0, 32, 32);
		g.setColor(Color.BLUE);
		g.fillRect(32, 0, 32, 32);
		g.dispose();
		ProjectionExporter exporter = new ProjectionExporter(new Panorama(texture, null, 64));

		// the camera stands at x = 10; ahead of it (z) and to its sides, one point behind another
		Matrix3 camera = new Matrix3();
		camera.setIdentity();
		camera.setTranslation(new Vector3(10, 0, 0));
		exporter.agent().setTransform(camera);
		Entity cloud = new Entity(List.of(point(10, 0, 5), point(10, 0, 9), point(8, 0, 0), point(13, 4, 0)));
		Entity hidden = new Entity(List.of(point(10, -5, 0.01)));
		exporter.agent().setOpacity(hidden, 0.2f);
		exporter.setSettings(new ExportSettings(PatchMode.DEMO_PATCH, 0.5f, List.of(cloud, hidden)));
		exporter.scene().setCacheDir(folder);

		assertEquals(ExportResult.SUCCESS, exporter.export((progress, message) -> { }));

		BufferedImage image = ImageIO.read(exporter.getOutputPath().toFile());
		assertEquals(Color.BLUE.getRGB(), image.getRGB(32, 16)); // straight ahead
		assertEquals(Color.RED.getRGB(), image.getRGB(16, 16)); // to the left (-x)
		assertEquals(Color.BLUE.getRGB(), image.getRGB(48, 6)); // to the right, above
		assertEquals(0, image.getRGB(32, 31) >>> 24); // the hidden entity's point below
		assertEquals(0, image.getRGB(0, 0) >>> 24);

		BufferedImage mesh = ImageIO.read(folder.resolve("projections").resolve(ExportScene.MESH_FILE).toFile());
		assertEquals(50, mesh.getRGB(32, 16) & 0xff); // 5 m: the nearer of the two points ahead
		assertEquals(20, mesh.getRGB(16, 16) & 0xff); // 2 m
	}
}
