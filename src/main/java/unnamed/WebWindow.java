package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.JFrame;
import javax.swing.WindowConstants;

/**
 * The frame that holds the report page ({@link WebPanel#showPage()}).
 */
public final class WebWindow {

	private static JFrame frame;

	private static final WindowListener windowListener = new WindowAdapter() {
		@Override
		public void windowClosing(WindowEvent e) {
			if (frame != null) {
				frame.dispose();
				frame = null;
			}
		}
	};

	private WebWindow() {
	}

	/** The report frame, made and shown on first use. */
	public static synchronized JFrame getFrame() {
		if (frame == null) {
			frame = new JFrame("Report");
			frame.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
			frame.addWindowListener(windowListener);
			frame.setSize(750, 500);
			frame.setLocationRelativeTo(null);
			frame.setVisible(true);
		}
		return frame;
	}

	/** The listener that closes the frame. */
	public static WindowListener getWindowListener() {
		return windowListener;
	}
}
