package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.event.TableModelListener;

/**
 * Locks or unlocks the settings of a {@link LockModel} (the button under its table).
 */
@SuppressWarnings("serial")
public class LockAction extends AbstractAction {

	private final LockModel model;

	public LockAction(LockModel model, TableModelListener listener) {
		super("Lock / unlock");
		this.model = model;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		model.setLocked(!model.isLocked());
	}
}
