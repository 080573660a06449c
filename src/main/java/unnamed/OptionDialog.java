package unnamed;

import java.awt.Frame;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.WindowConstants;

/**
 * A dialog whose content is an option pane; closing its window sets the pane's value to -1 (closed).
 */
class OptionDialog extends JDialog {

	private static final long serialVersionUID = 1L;

	JOptionPane optionPane;

	OptionDialog(Frame owner, String title, boolean modal) {
		super(owner, title, modal);
		optionPane = new JOptionPane();
		setContentPane(optionPane);
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		addWindowListener(new ResetValueCloseListener(this));
	}
}
