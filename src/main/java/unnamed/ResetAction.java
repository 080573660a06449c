package unnamed;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Resets its owner (the timer, the view). The owner acts when it listens to actions.
 */
public class ResetAction extends ModeAction {

	private static final long serialVersionUID = 1L;

	public ResetAction(Object owner, String name) {
		this(owner, name, null);
	}

	public ResetAction(Object owner, String name, Window window) {
		super(owner, name, window);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (owner instanceof ActionListener)
			((ActionListener) owner).actionPerformed(e);
	}
}
