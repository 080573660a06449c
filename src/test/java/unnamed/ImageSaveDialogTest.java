package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.awt.image.BufferedImage;
import java.nio.file.Path;

import javax.imageio.ImageIO;
import javax.swing.JButton;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Job J6 (needs a display: xvfb-run): OK writes the image into the chosen folder under a unique name (image_1.png, image_2.png, ...;
 * PNG by default). */
class ImageSaveDialogTest {

	@Test
	void okWritesTheImageIntoTheFolder(@TempDir Path dir) throws Exception {
		BufferedImage image = new BufferedImage(20, 10, BufferedImage.TYPE_INT_RGB);
		DialogRegistry registry = new DialogRegistry();
		AnnotationDialog owner = new AnnotationDialog(null, image, registry, 1);
		ImageSaveDialog dialog = new ImageSaveDialog(owner, image, registry);
		java.lang.reflect.Field f = ImageSaveDialog.class.getDeclaredField("pathChooser");
		f.setAccessible(true);
		((PathChooserPanel) f.get(dialog)).setPath(dir);
		JButton ok = AnnotationDialogTest.findButton(dialog.getContentPane(), "OK");
		assertNotNull(ok);
		ok.doClick();
		BufferedImage written = ImageIO.read(dir.resolve("image_1.png").toFile());
		assertEquals(20, written.getWidth());
		ok.doClick();
		assertNotNull(ImageIO.read(dir.resolve("image_2.png").toFile()));
		dialog.dispose();
		owner.dispose();
	}
}
