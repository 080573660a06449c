package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.event.TableModelListener;

/**
 * Removes every file from a session's {@link FileModel} (the button under its table).
 */
@SuppressWarnings("serial")
public class FileModelAction extends AbstractAction {

	private final FileModel model;

	public FileModelAction(FileModel model, TableModelListener listener) {
		super("Clear");
		this.model = model;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		model.clear();
	}
}
