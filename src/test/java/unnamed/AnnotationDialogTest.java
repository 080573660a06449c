package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.image.BufferedImage;
import java.nio.file.Path;

import javax.imageio.ImageIO;
import javax.swing.JButton;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Job J5 (needs a display: xvfb-run): a screenshot is annotated and Save writes it to the task's output file as PNG. */
class AnnotationDialogTest {

	static JButton findButton(Container c, String prefix) {
		for (Component child : c.getComponents()) {
			if (child instanceof JButton && ((JButton) child).getText().startsWith(prefix)) {
				return (JButton) child;
			}
			if (child instanceof Container) {
				JButton b = findButton((Container) child, prefix);
				if (b != null) {
					return b;
				}
			}
		}
		return null;
	}

	@Test
	void savesTheAnnotatedScreenshot(@TempDir Path dir) throws Exception {
		BufferedImage image = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
		image.setRGB(5, 5, Color.RED.getRGB());
		AnnotationDialog dialog = new AnnotationDialog(null, image, null, 1);
		Path out = dir.resolve("shot.png");
		dialog.startTask("view", out, null);
		JButton save = findButton(dialog.getContentPane(), "Save to");
		assertNotNull(save);
		save.doClick();
		BufferedImage written = ImageIO.read(out.toFile());
		assertEquals(40, written.getWidth());
		assertEquals(30, written.getHeight());
		dialog.dispose();
	}
}
