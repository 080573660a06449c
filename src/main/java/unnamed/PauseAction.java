package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * The timer window's pause: the clock stops where it is.
 */
class PauseAction extends AbstractAction {

	private static final long serialVersionUID = 1L;

	final TimerFrame frame;

	PauseAction(TimerFrame frame, String name) {
		super(name);
		this.frame = frame;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (frame.changeTracker instanceof ClockTask)
			((ClockTask) frame.changeTracker).setRunning(false);
	}
}
