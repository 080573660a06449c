package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowCloseListenerV extends WindowAdapter {

	final CloseHandlingDialog owner;

	WindowCloseListenerV(CloseHandlingDialog owner) {
		this.owner = owner;
	}

	@Override
	public void windowClosing(WindowEvent e) {
		owner.handleCloseRequest();
	}

}
