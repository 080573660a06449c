package unnamed;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Loads into its owner again (the selected object of the scene view's tool bar, the timeline window's data). The owner acts when it listens to actions: it tells the button by the event's source; the timeline window loads a
 * sequence file as a folder.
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
		else if (owner instanceof MainWindow2 timeline)
			loadSequence(timeline);
	}

	/** The timeline's load: a sequence file chosen (as its export writes them) becomes a folder of its tables. */
	private static void loadSequence(MainWindow2 timeline) {
		javax.swing.JFileChooser chooser = new javax.swing.JFileChooser();
		chooser.setFileFilter(MainWindow2.audioFileFilter);
		if (chooser.showOpenDialog(timeline) != javax.swing.JFileChooser.APPROVE_OPTION)
			return;
		try {
			timeline.getController().loadFolder(Folder.readFrom(chooser.getSelectedFile().toPath()));
		} catch (java.io.IOException | RuntimeException ex) {
			javax.swing.JOptionPane.showMessageDialog(timeline, ex.getMessage(), chooser.getSelectedFile().getName(),
					javax.swing.JOptionPane.ERROR_MESSAGE);
			return;
		}
		timeline.getController().reloadTables();
		timeline.updateTimeRange();
	}
}
