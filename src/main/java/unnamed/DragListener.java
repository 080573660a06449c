package unnamed;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

/** AboutWindow: dragging the (undecorated) window moves it with the mouse. */
class DragListener extends MouseMotionAdapter {
	private final AboutWindow window;

	DragListener(AboutWindow window) {
		this.window = window;
	}

	@Override
	public void mouseDragged(MouseEvent e) {
		if (AboutWindow.dragOrigin == null)
			return;
		Point screen = e.getLocationOnScreen();
		window.setLocation(screen.x - AboutWindow.dragOrigin.x, screen.y - AboutWindow.dragOrigin.y);
	}
}
