package unnamed;

import java.awt.Window;
import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;

/**
 * Tells the application controller's window tracker when a frame gains or loses the focus.
 */
public class FocusHandler implements WindowFocusListener {

	private final Window owner;

	public FocusHandler(Window owner) {
		this.owner = owner;
	}

	@Override
	public void windowGainedFocus(WindowEvent e) {
		AppController.getInstance().getWindowTracker().focusGained(owner);
	}

	@Override
	public void windowLostFocus(WindowEvent e) {
		AppController.getInstance().getWindowTracker().focusLost(owner);
	}
}
