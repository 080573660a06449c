package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * The timer window's lap: the clock's current time is written to the log and kept in the list of laps.
 */
class LapAction extends AbstractAction {

	private static final long serialVersionUID = 1L;

	final TimerFrame frame;
	final java.util.List<java.util.Date> laps = new java.util.ArrayList<>();

	LapAction(TimerFrame frame, String name) {
		super(name);
		this.frame = frame;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (frame.changeTracker instanceof ClockTask) {
			ClockTask clock = (ClockTask) frame.changeTracker;
			java.util.Date lap = clock.getCurrentTime().getTime();
			laps.add(lap);
			Log.logger.info(frame.getTitle() + ": " + lap);
		}
	}
}
