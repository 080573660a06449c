package unnamed;

import java.awt.Frame;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.WindowConstants;

/**
 * A dialog whose content is an option pane showing {@code message}; OK, or closing its window (which sets the pane's
 * value to -1), closes it.
 */
class OptionDialog extends JDialog {

	private static final long serialVersionUID = 1L;

	JOptionPane optionPane;

	OptionDialog(Frame owner, String title, boolean modal, Object message) {
		super(owner, title, modal);
		optionPane = new JOptionPane(message, JOptionPane.PLAIN_MESSAGE);
		optionPane.addPropertyChangeListener(JOptionPane.VALUE_PROPERTY, e -> dispose());
		setContentPane(optionPane);
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		addWindowListener(new ResetValueCloseListener(this));
	}

	/** Shows the dialog beside its owner (a modal one returns when it is closed). */
	void open() {
		pack();
		setLocationRelativeTo(getOwner());
		setVisible(true);
	}

	/** Lays out and repaints the dialog's content again (after its data changed). */
	void refresh() {
		optionPane.revalidate();
		optionPane.repaint();
	}
}
