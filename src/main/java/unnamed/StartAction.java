package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * The timer window's start: the clock runs again.
 */
class StartAction extends AbstractAction {

	private static final long serialVersionUID = 1L;

	final TimerFrame frame;

	StartAction(TimerFrame frame, String name) {
		super(name);
		this.frame = frame;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (frame.changeTracker instanceof ClockTask)
			((ClockTask) frame.changeTracker).setRunning(true);
	}
}
