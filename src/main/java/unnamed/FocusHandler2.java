package unnamed;

import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;

/**
 * While the entry editor ({@link MainWindow}) has the focus it claims the key events of the session and is the
 * focused window of the application controller.
 */
class FocusHandler2 implements WindowFocusListener {

	private final MainWindow window;
	private final AppController controller;

	FocusHandler2(MainWindow window, AppController controller) {
		this.window = window;
		this.controller = controller;
	}

	@Override
	public void windowGainedFocus(WindowEvent e) {
		if (controller != null)
			controller.getWindowTracker().focusGained(window);
		if (Session.current() != null)
			Session.current().register(window);
	}

	@Override
	public void windowLostFocus(WindowEvent e) {
		if (controller != null)
			controller.getWindowTracker().focusLost(window);
		if (Session.current() != null)
			Session.current().unregister(window);
	}
}
