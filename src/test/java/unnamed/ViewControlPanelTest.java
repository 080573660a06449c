package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.AbstractButton;
import javax.swing.BoxLayout;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import gfx.Point32;
import gfx.Vector3;

/**
 * The view controls of a 3D view: a move button moves the camera, the front button turns it to the front, the
 * orthographic button switches the projection, collapse and expand fold the bar.
 */
class ViewControlPanelTest {

	@Test
	void buttonsMoveAndTurnTheView() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			Action3 view = new Action3();
			ViewControlPanel bar = new ViewControlPanel(BoxLayout.X_AXIS, null, view);

			Point32 start = new Point32(view.getCamera().getOrigin());
			AbstractButton forward = button(bar, "viewControl.moveForward");
			press(forward, true);
			press(forward, false);
			assertNotEquals(start, view.getCamera().getOrigin());

			click(button(bar, "viewControl.top"));
			Vector3 top = new Vector3(view.getCamera().getNormal());
			click(button(bar, "viewControl.front"));
			assertNotEquals(top, view.getCamera().getNormal());
			click(button(bar, "viewControl.ortho"));
			assertEquals(ProjectionType.ORTHOGRAPHIC, view.getProjection());

			button(bar, "viewControl.collapse").doClick();
			assertTrue(bar.isCollapsed());
			assertFalse(bar.isVisible());
			click(button(bar.getCollapsedPanel(), "viewControl.expand"));
			assertFalse(bar.isCollapsed());
			assertTrue(bar.isVisible());
		});
	}

	private static void press(AbstractButton button, boolean down) {
		MouseEvent e = new MouseEvent(button, down ? MouseEvent.MOUSE_PRESSED : MouseEvent.MOUSE_RELEASED, 0L, 0, 1, 1, 1, false);
		for (MouseListener l : button.getMouseListeners())
			if (down)
				l.mousePressed(e);
			else
				l.mouseReleased(e);
	}

	private static void click(AbstractButton button) {
		MouseEvent e = new MouseEvent(button, MouseEvent.MOUSE_CLICKED, 0L, 0, 1, 1, 1, false);
		for (MouseListener l : button.getMouseListeners())
			l.mouseClicked(e);
	}

	private static AbstractButton button(Container parent, String tooltipKey) {
		String tooltip = new Messages(tooltipKey).toString();
		for (Component c : parent.getComponents()) {
			if (c instanceof AbstractButton && tooltip.equals(((AbstractButton) c).getToolTipText()))
				return (AbstractButton) c;
			if (c instanceof Container) {
				try {
					return button((Container) c, tooltipKey);
				} catch (AssertionError notHere) {
					// look further
				}
			}
		}
		throw new AssertionError(tooltipKey);
	}
}
