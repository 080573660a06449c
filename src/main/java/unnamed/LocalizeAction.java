package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * The localize button of a property panel: locates the panel's element in the views.
 */
public class LocalizeAction extends AbstractAction {

	private static final long serialVersionUID = 1L;

	private final Object owner;

	public LocalizeAction(Object owner, String name) {
		super(name);
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		Session session = Session.current();
		if (session != null)
			session.dispatch(ActionType.LOCATE, owner);
	}
}
