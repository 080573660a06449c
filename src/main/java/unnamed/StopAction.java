package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * The timer window's stop: the clock stops and goes back to the start of its range.
 */
class StopAction extends AbstractAction {

	private static final long serialVersionUID = 1L;

	final TimerFrame frame;

	StopAction(TimerFrame frame, String name) {
		super(name);
		this.frame = frame;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (frame.changeTracker instanceof ClockTask) {
			ClockTask clock = (ClockTask) frame.changeTracker;
			clock.setRunning(false);
			clock.setCurrentTime(clock.getStart().getTime());
			clock.setDisplayTime(clock.getStart().getTime());
		}
	}
}
