/*
 * Sets the owning OptionDialog's option pane value to the Integer -1 whenever its window is
 * closing.
 */
package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class ResetValueCloseListener extends WindowAdapter {

	final OptionDialog owner;

	ResetValueCloseListener(OptionDialog owner) {
		this.owner = owner;
	}

	@Override
	public void windowClosing(WindowEvent e) {
		owner.optionPane.setValue(new Integer(-1));
	}

}
