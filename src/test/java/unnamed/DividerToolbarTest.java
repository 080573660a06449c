package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * The divider toolbar of the main window: the 3D-view button shows the dockable 3D view in a window of its own (its
 * view is built), the tool button submits its command, the optional-display button and the layout button switch the
 * application's modes.
 */
class DividerToolbarTest {

	@Test
	void buttonsActOnTheApplication() throws Exception {
		EdfMode edition = LicenseEventBus.getMode();
		LicenseEventBus.post(EdfMode.STANDARD);
		try {
			DialogRegistry registry = new DialogRegistry();
			Application application = new Application(registry);
			SwingUtilities.invokeAndWait(() -> {
				DividerToolbar bar = new DividerToolbar(application, 24);

				button(bar, "toolbar.view3d").doClick();
				ViewPanel dock = application.getView(0);
				assertTrue(application.isDetached(dock));
				assertTrue(dock.isLoaded());
				assertTrue(SwingUtilities.getWindowAncestor(dock).isShowing());

				button(bar, "toolbar.tool").doClick();
				assertEquals("tool", registry.pollSubmitted().get("command"));

				button(bar, "toolbar.optional.display").doClick();
				assertTrue(application.isOptionalDisplay());

				bar.toggleLayoutMode();
				assertTrue(application.isLayoutMode());
				application.setDetached(dock, false);
			});
		} finally {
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
