package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Keys of a step panel's spinner field: up and down arrows nudge the selected object one step forward or back;
 * after the caret keys (left, right, home, end) the spinner's step follows the caret's place in the number.
 */
public class ArrowKeyHandler extends KeyAdapter {

	private final StepSpinnerPanel panel;

	public ArrowKeyHandler(StepSpinnerPanel panel) {
		this.panel = panel;
	}

	@Override
	public void keyPressed(KeyEvent e) {
		switch (e.getKeyCode()) {
		case KeyEvent.VK_UP:
			panel.nudge(1);
			e.consume();
			break;
		case KeyEvent.VK_DOWN:
			panel.nudge(-1);
			e.consume();
			break;
		default:
			break;
		}
	}

	@Override
	public void keyReleased(KeyEvent e) {
		switch (e.getKeyCode()) {
		case KeyEvent.VK_LEFT:
		case KeyEvent.VK_RIGHT:
		case KeyEvent.VK_HOME:
		case KeyEvent.VK_END:
			panel.updateStepSize();
			break;
		default:
			break;
		}
	}
}
