package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.EventQueue;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.imageio.ImageIO;
import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JOptionPane;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;


/**
 * The 3D view's screenshot (toolbar 3D view, the view's settings button) annotated, then Image > Save to a folder...:
 * OK writes the annotated image into the chosen folder under the first free numbered name (image_1.png) (PNG by default) and dismisses
 * the annotation dialog; a place that cannot be written is told to the user and both dialogs stay open.
 */
class ImageSaveDialogTest {

	@Test
	void okWritesTheImageIntoTheFolder(@TempDir Path dir) throws Exception {
		EdfMode edition = LicenseEventBus.getMode();
		LicenseEventBus.post(EdfMode.STANDARD);
		DialogRegistry session = OpenedProject.open(dir.resolve("site"));
		try {
			Application application = Application.getInstance();
			AnnotationDialog annotation = AnnotationDialogTest.openFromThe3dView(session);

			JMenu image = OpenedProject.find(annotation.getContentPane(), JMenu.class, menu -> "Image".equals(menu.getText()));
			assertEquals("Save to a folder...", image.getItem(0).getText());
			EventQueue.invokeLater(image.getItem(0)::doClick);
			ImageSaveDialog save = OpenedProject.window(ImageSaveDialog.class, w -> true);
			Path blocked = Files.writeString(dir.resolve("blocked"), "");
			EventQueue.invokeAndWait(() -> OpenedProject.find(save.getContentPane(), PathChooserPanel.class, p -> true)
					.setPath(blocked.resolve("image.png")));
			EventQueue.invokeLater(OpenedProject.button(save.getContentPane(), "OK")::doClick);
			JDialog error = OpenedProject.window(JDialog.class, d -> OpenedProject.find(d, JOptionPane.class, p -> true) != null);
			assertEquals("The image could not be written.", OpenedProject.find(error, JOptionPane.class, p -> true).getMessage());
			EventQueue.invokeAndWait(OpenedProject.button(error, "OK")::doClick);
			assertTrue(save.isShowing());
			assertTrue(annotation.isVisible());
			EventQueue.invokeAndWait(() -> {
				OpenedProject.find(save.getContentPane(), PathChooserPanel.class, p -> true).setPath(dir);
				OpenedProject.button(save.getContentPane(), "OK").doClick();
			});
			File[] written = dir.toFile().listFiles((d, name) -> name.startsWith("image_") && name.endsWith(".png"));
			assertEquals(1, written.length);
			assertEquals("image_1.png", written[0].getName());
			assertEquals(annotation.getImage().getWidth(), ImageIO.read(written[0]).getWidth());
			assertFalse(annotation.isVisible());
			EventQueue.invokeAndWait(() -> application.setDetached(application.getView(0), false));
		} finally {
			session.shutdown();
			LicenseEventBus.post(edition);
		}
	}
}
