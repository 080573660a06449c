/*
 * Forwards each window-closing request on the ModalSliderDialog to its confirmClose method; other
 * window events are ignored.
 */
package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowCloseListenerU extends WindowAdapter {

	final ModalSliderDialog owner;

	WindowCloseListenerU(ModalSliderDialog owner) {
		this.owner = owner;
	}

	@Override
	public void windowClosing(WindowEvent e) {
		owner.confirmClose();
	}

}
