package unnamed;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Saves the state of its owner (the selected object of the scene view's tool bar, the timeline window's data). The owner acts when it listens to actions: it tells the button by the event's source.
 */
public class SaveAction extends ModeAction {

	private static final long serialVersionUID = 1L;

	public SaveAction(Object owner, String name) {
		this(owner, name, null);
	}

	public SaveAction(Object owner, String name, Window window) {
		super(owner, name, window);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (owner instanceof ActionListener)
			((ActionListener) owner).actionPerformed(e);
	}
}
