package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;

/**
 * The Close button of a {@link MessageFrame}: closes the frame as its window's close box does.
 */
class MessageCloseAction implements ActionListener {

	final JFrame owner;

	MessageCloseAction(JFrame owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		owner.dispatchEvent(new WindowEvent(owner, WindowEvent.WINDOW_CLOSING));
	}
}
