package unnamed;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Loads into its owner again (the selected object of the scene view's tool bar, the timeline window's data). The owner acts when it listens to actions: it tells the button by the event's source.
 */
public class LoadAction extends ModeAction {

	private static final long serialVersionUID = 1L;

	public LoadAction(Object owner, String name) {
		this(owner, name, null);
	}

	public LoadAction(Object owner, String name, Window window) {
		super(owner, name, window);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (owner instanceof ActionListener)
			((ActionListener) owner).actionPerformed(e);
	}
}
