package unnamed;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Switches the grid of its owner's view (the scene view's tool bar). The owner acts when it listens to actions: it tells the button by the event's source.
 */
public class FilterAction extends ModeAction {

	private static final long serialVersionUID = 1L;

	public FilterAction(Object owner, String name) {
		this(owner, name, null);
	}

	public FilterAction(Object owner, String name, Window window) {
		super(owner, name, window);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (owner instanceof ActionListener)
			((ActionListener) owner).actionPerformed(e);
	}
}
