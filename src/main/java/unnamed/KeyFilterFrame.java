package unnamed;

import java.awt.BorderLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import javax.swing.JFrame;

/**
 * The frame of a tool window whose controller filters the key events (MainFrame4): while the frame is open
 * the controller's {@link KeyFilter} is registered with the current session.
 */
public class KeyFilterFrame extends JFrame {

	public KeyFilterFrame(KeyFilter filter) {
		getContentPane().setLayout(new BorderLayout());
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowOpened(WindowEvent e) {
				if (Session.current() != null) {
					Session.current().addKeyFilter(filter);
				}
			}

			@Override
			public void windowClosed(WindowEvent e) {
				if (Session.current() != null) {
					Session.current().removeKeyFilter(filter);
				}
			}
		});
	}
}
