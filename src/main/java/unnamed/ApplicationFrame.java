package unnamed;

import javax.swing.JFrame;
import javax.swing.WindowConstants;

/**
 * A top-level frame whose disposal ends the program.
 */
class ApplicationFrame extends JFrame {

	private static final long serialVersionUID = 1L;

	ApplicationFrame(String title) {
		super(title);
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		addWindowListener(new ExitOnCloseListener(this));
	}
}
