package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The module window's "Choose file...": the chosen file's name becomes the name of the link.
 */
class ChooseFileListener implements ActionListener {

	final ModulePanel panel;

	ChooseFileListener(ModulePanel panel) {
		this.panel = panel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		javax.swing.JFileChooser chooser = new javax.swing.JFileChooser();
		if (chooser.showOpenDialog(panel) == javax.swing.JFileChooser.APPROVE_OPTION)
			panel.nameField2.setText(chooser.getSelectedFile().getName());
	}
}
