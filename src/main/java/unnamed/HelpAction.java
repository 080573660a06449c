package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * The timeline window's help button: shows the help of the selected tab.
 */
class HelpAction extends AbstractAction {

	private static final long serialVersionUID = 1L;

	final MainWindow2 owner;

	HelpAction(MainWindow2 owner, String name) {
		super(name);
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		javax.swing.JOptionPane.showMessageDialog(owner, owner.buildSummaryText(), owner.getTitle(), javax.swing.JOptionPane.INFORMATION_MESSAGE);
	}
}
