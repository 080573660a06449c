package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.awt.image.BufferedImage;
import java.nio.file.Path;

import javax.imageio.ImageIO;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The component view of a page: applying a component shows its page in the panel's view. */
class ControlPanelTest {

	static class View extends AudioDevice {
		private static final long serialVersionUID = 1L;
	}

	private static PageNode page(Path dir, String name) throws Exception {
		ImageIO.write(new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB), "png", dir.resolve(name).toFile());
		PageNode page = new PageNode();
		page.setBaseDir(dir);
		page.setFileName(name);
		return page;
	}

	@Test
	void applyComponentShowsThePage(@TempDir Path dir) throws Exception {
		PageNode first = page(dir, "first.png");
		PageNode second = page(dir, "second.png");
		Session session = new GameSettingsTest.QuietSession();
		SwingUtilities.invokeAndWait(() -> {
			View device = new View();
			ControlPanel panel = new ControlPanel(session, first, device);
			assertSame(first, panel.getView().getPage());
			panel.applyComponent(second);
			assertSame(second, panel.getView().getPage());
			assertEquals(20.0, panel.getView().getViewport().getCenter(null).x, 1e-9);
		});
	}
}
