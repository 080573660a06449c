package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** AboutWindow: a press on the (undecorated) window remembers where the drag starts. */
class PressListener extends MouseAdapter {
	private final AboutWindow window;

	PressListener(AboutWindow window) {
		this.window = window;
	}

	@Override
	public void mousePressed(MouseEvent e) {
		AboutWindow.dragOrigin = e.getPoint();
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		AboutWindow.dragOrigin = null;
	}
}
