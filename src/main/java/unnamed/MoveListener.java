package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Timer;

/**
 * A move button of a view control bar: pressed, the editor's camera moves one step, then one more every 100 ms
 * while the button is held.
 */
class MoveListener extends MouseAdapter {

	final ViewControlPanel panel;
	final MoveAction direction;
	private final Timer repeat;

	MoveListener(ViewControlPanel panel, MoveAction direction) {
		this.panel = panel;
		this.direction = direction;
		this.repeat = new Timer(100, e -> move());
	}

	private void move() {
		direction.perform((AudioDevice) panel.getEditor());
	}

	@Override
	public void mousePressed(MouseEvent e) {
		move();
		repeat.restart();
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		repeat.stop();
	}

	@Override
	public void mouseExited(MouseEvent e) {
		repeat.stop();
	}
}
