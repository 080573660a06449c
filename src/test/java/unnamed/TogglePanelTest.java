package unnamed;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** The snap toggles show the overlay's snap flags (green: tangents, blue: axes) and set them when pressed. */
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
}
