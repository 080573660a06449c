package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import javax.swing.AbstractAction;

/**
 * The action of a picker window's help button: the button's selected state follows each press; the owner acts when it
 * listens to actions.
 */
public class TextAction extends AbstractAction {

	private static final long serialVersionUID = 1L;

	final Object owner;

	public TextAction(Object owner, String name) {
		super(name);
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		putValue(SELECTED_KEY, !Boolean.TRUE.equals(getValue(SELECTED_KEY)));
		if (owner instanceof ActionListener)
			((ActionListener) owner).actionPerformed(e);
	}
}
