package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.event.TableModelListener;

/**
 * Reads the debug data of a {@link DebugModel} again (the button under its table).
 */
@SuppressWarnings("serial")
public class DebugAction extends AbstractAction {

	private final DebugModel model;

	public DebugAction(DebugModel model, TableModelListener listener) {
		super("Refresh");
		this.model = model;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		model.refresh();
	}
}
