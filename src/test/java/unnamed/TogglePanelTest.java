package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.WindowEvent;
import java.nio.file.Path;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The snap toggles show the overlay's snap flags (red: normals, green: tangents, blue: axes) and set them when pressed;
 * the bar's options button shows the snap options in a window that OK or closing it closes.
 */
class TogglePanelTest {

	@Test
	void togglesFollowAndSetTheSnapFlags() throws Exception {
		GeometryOverlay overlay = GeometryOverlay.getInstance();
		overlay.setActive(false);
		overlay.setShowNormals(false);
		overlay.setShowTangents(true);
		overlay.setShowAxes(false);
		TogglePanel[] panel = { null };
		javax.swing.SwingUtilities.invokeAndWait(() -> {
			panel[0] = new TogglePanel(new DialogRegistry());
			panel[0].updateToggles();
		});
		assertFalse(panel[0].getRedToggle().isSelected());
		assertTrue(panel[0].getGreenToggle().isSelected());
		assertFalse(panel[0].getBlueToggle().isSelected());

		javax.swing.SwingUtilities.invokeAndWait(() -> panel[0].getRedToggle().doClick());
		assertTrue(overlay.isShowNormals());
		javax.swing.SwingUtilities.invokeAndWait(() -> panel[0].getGreenToggle().doClick());
		assertFalse(overlay.isShowTangents());
	}

	@Test
	void optionsButtonShowsTheSnapOptionsUntilOkOrClosed(@TempDir Path dir) throws Exception {
		GeometryOverlay overlay = GeometryOverlay.getInstance();
		overlay.setActive(false);
		overlay.setShowNormals(false);
		overlay.setShowTangents(false);
		overlay.setShowAxes(false);
		EdfMode edition = LicenseEventBus.getMode();
		LicenseEventBus.post(EdfMode.STANDARD);
		DialogRegistry session = OpenedProject.open(dir.resolve("site"));
		TogglePanel[] bar = { null };
		try {
			SwingUtilities.invokeAndWait(() -> {
				DividerToolbar toolbar = OpenedProject.find(session.getFrame(), DividerToolbar.class, b -> true);
				String view3d = new Messages("toolbar.view3d").toString();
				OpenedProject.find(toolbar, AbstractButton.class, b -> view3d.equals(b.getToolTipText())).doClick();
				bar[0] = OpenedProject.find(session.getApplication().getView(0), TogglePanel.class, p -> true);
			});
			assertEquals("Snap to the axes", bar[0].getBlueToggle().getToolTipText());
			JButton options = OpenedProject.find(bar[0], JButton.class, b -> b.getIcon() != null);
			for (boolean ok : new boolean[] { true, false }) {
				SwingUtilities.invokeLater(options::doClick);
				JDialog dialog = OpenedProject.window(JDialog.class, d -> "Snap options".equals(d.getTitle()));
				assertSame(session.getFrame(), dialog.getOwner()); // on the main window, the application's command window
				SwingUtilities.invokeAndWait(() -> {
					OpenedProject.find(dialog, JCheckBox.class, b -> "Snap to the axes".equals(b.getText())).doClick();
					if (ok)
						OpenedProject.button(dialog, "OK").doClick();
					else
						dialog.dispatchEvent(new WindowEvent(dialog, WindowEvent.WINDOW_CLOSING));
				});
				SwingUtilities.invokeAndWait(() -> assertFalse(dialog.isShowing()));
				assertEquals(ok, overlay.isShowAxes());
				assertEquals(ok, bar[0].getBlueToggle().isSelected());
			}
		} finally {
			SwingUtilities.invokeAndWait(() -> session.getApplication().setDetached(session.getApplication().getView(0), false));
			session.shutdown();
			LicenseEventBus.post(edition);
			overlay.setShowAxes(false);
		}
	}
}
