package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JOptionPane;

/**
 * A click on the help label of the {@link ProjectDialog} shows the description of the chosen project.
 */
class HelpLabelMouseListener extends MouseAdapter {

	private final ProjectDialog dialog;

	HelpLabelMouseListener(ProjectDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		if (dialog.getProject() != null) {
			JOptionPane.showMessageDialog(dialog, ReportToolTip.buildHtml(dialog.getProject()),
					dialog.getProject().getName(), JOptionPane.INFORMATION_MESSAGE);
		}
	}
}
