package unnamed;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import javax.swing.AbstractAction;

/**
 * Resets its owner (the timer, the view). The owner acts when it listens to actions.
 */
public class ResetAction extends AbstractAction {

	private static final long serialVersionUID = 1L;

	protected final Object owner;
	protected final Window window;

	public ResetAction(Object owner, String name) {
		this(owner, name, null);
	}

	public ResetAction(Object owner, String name, Window window) {
		super(name);
		this.owner = owner;
		this.window = window;
	}

	public Object getOwner() {
		return owner;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (owner instanceof ActionListener)
			((ActionListener) owner).actionPerformed(e);
	}
}
