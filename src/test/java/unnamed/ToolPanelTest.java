package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.Window;
import java.nio.file.Path;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import org.jogamp.vecmath.Point3d;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The direction input: "capture" then two clicks in the view set the normalised direction from the first point to
 * the second; "flip" reverses it (the direction typed in the X, Y and Z spinners: ViewToolsTest). In the 3D view's
 * tool area the panel keeps within the window as it is laid out again, so Define and Flip stay in reach.
 */
class ToolPanelTest {

	@Test
	void captureFlipAndDefineADirection() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			ToolPanel panel = new ToolPanel(new Messages("Direction"), false, false, null, EditState.ENABLED, null);

			button(panel, "toolPanel.captureDirectionPoint").doClick();
			assertTrue(panel.hasHandler());
			panel.onMouseClick(new PickResult(null, new Hit(1, 1, 1, 0)));
			panel.onMouseClick(new PickResult(null, new Hit(1, 1, 4, 0)));
			assertEquals(new Point3d(0, 0, 1), panel.getDatum(DatumType.DIR3));
			assertTrue(!panel.hasHandler());

			button(panel, "toolPanel.flip").doClick();
			assertEquals(new Point3d(0, 0, -1), panel.getDatum(DatumType.DIR3));
		});
	}

	@Test
	void directionPanelStaysWithinThe3dViewsWindow(@TempDir Path dir) throws Exception {
		EdfMode edition = LicenseEventBus.getMode();
		LicenseEventBus.post(EdfMode.STANDARD);
		DialogRegistry session = OpenedProject.open(dir.resolve("site"));
		Application application = session.getApplication();
		try {
			SwingUtilities.invokeAndWait(() -> {
				DividerToolbar bar = OpenedProject.find(session.getFrame(), DividerToolbar.class, b -> true);
				String view3d = new Messages("toolbar.view3d").toString();
				OpenedProject.find(bar, AbstractButton.class, b -> view3d.equals(b.getToolTipText())).doClick();
			});
			for (int i = 0; i < 3; i++) // laid out again, as each change of the view does
				SwingUtilities.invokeAndWait(() -> {
					ToolPanel panel = OpenedProject.find(application.getView(0), ToolPanel.class, p -> true);
					panel.revalidate();
					SwingUtilities.getWindowAncestor(panel).validate();
				});
			SwingUtilities.invokeAndWait(() -> {
				ToolPanel panel = OpenedProject.find(application.getView(0), ToolPanel.class, p -> true);
				Window window = SwingUtilities.getWindowAncestor(panel);
				for (String key : new String[] { "toolPanel.define", "toolPanel.flip" }) {
					AbstractButton b = button(panel, key);
					Rectangle in = SwingUtilities.convertRectangle(b.getParent(), b.getBounds(), window);
					assertTrue(in.x >= 0 && in.x + in.width <= window.getWidth(), key + " at " + in + " in " + window.getWidth());
				}
				application.setDetached(application.getView(0), false);
			});
		} finally {
			session.shutdown();
			LicenseEventBus.post(edition);
		}
	}

	private static AbstractButton button(ToolPanel panel, String tooltipKey) {
		String tooltip = new Messages(tooltipKey).toString();
		for (Component c : panel.getComponents())
			if (c instanceof AbstractButton && tooltip.equals(((AbstractButton) c).getToolTipText()))
				return (AbstractButton) c;
		throw new AssertionError(tooltipKey);
	}
}
