package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.nio.file.Path;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The divider toolbar of the main window: the 3D-view button shows the dockable 3D view in a window of its own (its
 * view is built), the Tools button hides and shows the tool area, the optional display docks the value panel and
 * takes it away again, the layout button folds the tool area away and back.
 */
class DividerToolbarTest {

	@Test
	void buttonsActOnTheMainWindow(@TempDir Path dir) throws Exception {
		EdfMode edition = LicenseEventBus.getMode();
		LicenseEventBus.post(EdfMode.STANDARD);
		DialogRegistry registry = OpenedProject.open(dir.resolve("site"));
		try {
			Application application = registry.getApplication();
			MainDock dock = application.getDock();
			DividerToolbar bar = OpenedProject.find(registry.getFrame(), DividerToolbar.class, b -> true);
			SwingUtilities.invokeAndWait(() -> {
				button(bar, "toolbar.view3d").doClick();
				ViewPanel view = application.getView(0);
				assertTrue(application.isDetached(view));
				assertTrue(view.isLoaded());
				assertTrue(SwingUtilities.getWindowAncestor(view).isShowing());
				application.setDetached(view, false); // back into the dock

				button(bar, "toolbar.tool").doClick();
			});
			SwingUtilities.invokeAndWait(() -> {
				assertFalse(dock.toolArea.isShowing());
				assertNull(registry.pollSubmitted());
				button(bar, "toolbar.tool").doClick();
			});
			SwingUtilities.invokeAndWait(() -> {
				assertTrue(dock.toolArea.isShowing());

				button(bar, "toolbar.optional.display").doClick();
				assertTrue(application.isOptionalDisplay());
				assertTrue(dock.values.getDockParent() != null);
				button(bar, "toolbar.optional.display").doClick();
				assertNull(dock.values.getDockParent());

				bar.toggleLayoutMode();
				assertTrue(application.isLayoutMode());
				assertEquals(0, dock.split.getDividerLocation());
				bar.toggleLayoutMode();
				assertTrue(dock.split.getDividerLocation() > 0);
			});
		} finally {
			registry.shutdown();
			LicenseEventBus.post(edition);
		}
	}

	private static AbstractButton button(DividerToolbar bar, String tooltipKey) {
		String tooltip = new Messages(tooltipKey).toString();
		for (Component c : bar.getComponents())
			if (c instanceof AbstractButton && tooltip.equals(((AbstractButton) c).getToolTipText()))
				return (AbstractButton) c;
		throw new AssertionError(tooltipKey);
	}
}
