package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.awt.EventQueue;
import java.io.File;
import java.nio.file.Path;

import javax.imageio.ImageIO;
import javax.swing.JMenu;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;


/**
 * The 3D view's screenshot (toolbar 3D view, the view's settings button) annotated, then Image > Save to a folder...:
 * OK writes the annotated image into the chosen folder under the first free numbered name (image_1.png) (PNG by default) and dismisses
 * the annotation dialog.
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
