package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.awt.image.BufferedImage;
import java.nio.file.Path;
import java.util.Set;

import javax.imageio.ImageIO;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The component view of a page: applying a component shows its page in the panel's view; applied off the event thread,
 * it is shown by a thread of its own, which ends then.
 */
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
		ControlPanel[] panel = new ControlPanel[1];
		SwingUtilities.invokeAndWait(() -> {
			View device = new View();
			panel[0] = new ControlPanel(session, first, device);
			assertSame(first, panel[0].getView().getPage());
			panel[0].applyComponent(second);
			assertSame(second, panel[0].getView().getPage());
			assertEquals(20.0, panel[0].getView().getViewport().getCenter(null).x, 1e-9);
		});
		Set<Thread> threads = Thread.getAllStackTraces().keySet();
		panel[0].applyComponent(first); // off the event thread: applied by a thread of its own, which then ends
		for (int i = 0; i < 100 && panel[0].getView().getPage() != first; i++)
			Thread.sleep(50);
		assertSame(first, panel[0].getView().getPage());
		for (Thread thread : Thread.getAllStackTraces().keySet())
			if (!threads.contains(thread) && thread.getName().startsWith("pool-")) {
				thread.join(5000);
				assertFalse(thread.isAlive(), thread.getName());
			}
	}
}
