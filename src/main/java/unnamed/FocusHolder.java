package unnamed;

import javax.swing.JFrame;

/**
 * A frame that knows whether it has the focus.
 */
class FocusHolder extends JFrame {

	private static final long serialVersionUID = 1L;

	boolean focused;

	FocusHolder(String title) {
		super(title);
		addWindowFocusListener(new WindowFocusTracker2(this));
	}
}
