package unnamed;

import javax.swing.JFrame;

/**
 * Shows the entry form ({@link FormPanel}) in a window of its own.
 */
public class MainWindowTask implements Runnable {

	/** The window shown by the last run. */
	static JFrame frame;

	@Override
	public void run() {
		try {
			frame = new JFrame();
			frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
			frame.setContentPane(new FormPanel());
			frame.pack();
			frame.setVisible(true);
		} catch (Exception e) {
			Log.logger.error(e.toString());
		}
	}
}
