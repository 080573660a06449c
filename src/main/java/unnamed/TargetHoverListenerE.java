/*
 * Gives the owning ControlPanel a hand cursor while the pointer hovers, and calls its resetMode
 * once the pointer leaves the component.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class TargetHoverListenerE extends MouseAdapter {

	final ControlPanel target;

	TargetHoverListenerE(ControlPanel controlPanel) {
		this.target = controlPanel;
	}

	@Override
	public void mouseEntered(MouseEvent e) {
		target.showHandCursor();
	}

	@Override
	public void mouseExited(MouseEvent e) {
		target.resetMode();
	}

}
