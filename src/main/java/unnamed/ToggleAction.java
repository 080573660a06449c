package unnamed;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import javax.swing.AbstractAction;

/**
 * Toggles an option of its owner (help, always on top). The owner acts when it listens to actions; the button's selected state follows each press.
 */
public class ToggleAction extends AbstractAction {

	private static final long serialVersionUID = 1L;

	protected final Object owner;
	protected final Window window;

	public ToggleAction(Object owner, String name) {
		this(owner, name, null);
	}

	public ToggleAction(Object owner, String name, Window window) {
		super(name);
		this.owner = owner;
		this.window = window;
	}

	public Object getOwner() {
		return owner;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		Object selected = getValue(SELECTED_KEY);
		putValue(SELECTED_KEY, !Boolean.TRUE.equals(selected));
		if (owner instanceof ActionListener)
			((ActionListener) owner).actionPerformed(e);
	}
}
