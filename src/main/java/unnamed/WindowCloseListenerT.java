/*
 * Cancels the owning CancelableLanguageDialog when its window is closing; no other window event is
 * handled.
 */
package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowCloseListenerT extends WindowAdapter {

	final CancelableLanguageDialog owner;

	WindowCloseListenerT(CancelableLanguageDialog owner) {
		this.owner = owner;
	}

	@Override
	public void windowClosing(WindowEvent e) {
		owner.cancel();
	}

}
