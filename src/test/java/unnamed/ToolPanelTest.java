package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import org.jogamp.vecmath.Point3d;
import org.junit.jupiter.api.Test;

/**
 * The direction input: "capture" then two clicks in the view set the normalised direction from the first point to
 * the second; "flip" reverses it (the direction typed in the X, Y and Z spinners: ViewToolsTest).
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

	private static AbstractButton button(ToolPanel panel, String tooltipKey) {
		String tooltip = new Messages(tooltipKey).toString();
		for (Component c : panel.getComponents())
			if (c instanceof AbstractButton && tooltip.equals(((AbstractButton) c).getToolTipText()))
				return (AbstractButton) c;
		throw new AssertionError(tooltipKey);
	}
}
