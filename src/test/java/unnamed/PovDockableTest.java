package unnamed;

import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import bibliothek.gui.dock.action.DockAction;
import bibliothek.gui.dock.action.DockActionSource;
import bibliothek.gui.dock.action.actions.SimpleButtonAction;

/**
 * The point-of-view dockable: after two frames were shown, its Back button goes to the first and Forward returns to
 * the second; the title names the frame's station and title.
 */
class PovDockableTest {

	@TempDir
	Path dir;

	@Test
	void backAndForwardThroughTheHistory() throws Exception {
		Files.createDirectories(dir.resolve("station1"));
		Files.createDirectories(dir.resolve("station2"));
		FrameLoader first = new FrameLoader(Files.writeString(dir.resolve("station1/frame.txt"), "title=North\n"));
		FrameLoader second = new FrameLoader(Files.writeString(dir.resolve("station2/frame.txt"), "title=South\n"));
		SwingUtilities.invokeAndWait(() -> {
			PovDockable pov = new PovDockable(new Application(new HeadlessApp()), 1, "pov");
			PovPanel view = pov.getTarget();
			SimpleButtonAction back = button(pov, "Back");
			SimpleButtonAction forward = button(pov, "Forward");
			view.setFrameLoader(first);
			view.setFrameLoader(second);
			pov.updateTitle();
			assertTrue(pov.getTitleText().contains("station2 / South"), pov.getTitleText());

			back.action(pov.getDockable());
			assertSame(first, view.getFrameLoader());
			forward.action(pov.getDockable());
			assertSame(second, view.getFrameLoader());
		});
	}

	private static SimpleButtonAction button(PovDockable pov, String text) {
		DockActionSource source = pov.getDockable().getLocalActionOffers();
		for (int i = 0; i < source.getDockActionCount(); i++) {
			DockAction action = source.getDockAction(i);
			if (action instanceof SimpleButtonAction && text.equals(((SimpleButtonAction) action).getText(pov.getDockable())))
				return (SimpleButtonAction) action;
		}
		throw new AssertionError("no " + text + " button");
	}
}
