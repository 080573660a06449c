package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.image.BufferedImage;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The panorama import, opened from the main window's Windows menu: the chosen panorama is named after its file,
 * and Run writes it into the map's image folder with its frame file and its tiles, then closes the dialog.
 */
class ImageImportDialogTest {

	@TempDir
	Path dir;

	@Test
	void runImportsThePanorama() throws Exception {
		Path scan = dir.resolve("scan.png");
		ImageIO.write(new BufferedImage(2048, 1024, BufferedImage.TYPE_INT_RGB), "png", scan.toFile());
		new HeadlessApp();
		FileRef project = FileRef.of(dir.resolve("site.msp"), false);
		Callback previous = AppContext.getInstance().getCallback();
		AppContext.getInstance().setCallback(project);
		try {
			project.getModel().addNode(new PageNode(project.getModel(), "ground", null));
			ImageImportDialog[] dialog = new ImageImportDialog[1];
			SwingUtilities.invokeAndWait(() -> {
				dialog[0] = new WindowsMenu().openImageImport();
				assertTrue(dialog[0].loadImageFile(scan));
				JButton run = find(dialog[0], Strings2.get("imageImport.run"));
				assertTrue(run.isEnabled());
				run.doClick();
			});
			Path frame = dir.resolve("images").resolve(project.getName()).resolve("scan" + ImageController.FRAME_EXTENSION);
			for (int i = 0; i < 600 && (!Files.exists(frame) || dialog[0].isDisplayable()); i++)
				Thread.sleep(50);
			Properties properties = new Properties();
			try (var reader = Files.newBufferedReader(frame)) {
				properties.load(reader);
			}
			assertEquals("scan.png", properties.getProperty("texture"));
			assertEquals("ground", properties.getProperty("profile"));
			assertEquals(2048, ImageIO.read(frame.resolveSibling("scan.png").toFile()).getWidth());
			assertTrue(Files.isRegularFile(frame.resolveSibling("scan").resolve("tiles").resolve("scan_tile_0_0.jpg")));
			SwingUtilities.invokeAndWait(() -> dialog[0].dispose());
		} finally {
			AppContext.getInstance().setCallback(previous);
		}
	}

	private static JButton find(Component component, String text) {
		if (component instanceof JButton && text.equals(((JButton) component).getText()))
			return (JButton) component;
		if (component instanceof Container) {
			for (Component child : ((Container) component).getComponents()) {
				JButton found = find(child, text);
				if (found != null)
					return found;
			}
		}
		return null;
	}
}
