package unnamed;

import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * The buttons of an item dialog: OK (bit 1 of {@code options}), Cancel (bit 2) and Help (bit 4), which call the
 * dialog's {@link BaseDialog#onConfirm()}, {@link BaseDialog#onCancel()} and show its {@link BaseDialog#describe()}.
 */
class ButtonPanel extends JPanel {

	private static final long serialVersionUID = 1L;

	final BaseDialog dialog;

	ButtonPanel(BaseDialog dialog, byte options) {
		super(new FlowLayout(FlowLayout.RIGHT));
		this.dialog = dialog;
		if ((options & 1) != 0) {
			JButton ok = new JButton("OK");
			ok.addActionListener(e -> dialog.onConfirm());
			dialog.okButton = ok;
			dialog.getRootPane().setDefaultButton(ok);
			add(ok);
		}
		if ((options & 2) != 0) {
			JButton cancel = new JButton("Cancel");
			cancel.addActionListener(e -> dialog.onCancel());
			add(cancel);
		}
		if ((options & 4) != 0) {
			JButton help = new JButton("Help");
			help.addActionListener(e -> JOptionPane.showMessageDialog(dialog, dialog.describe(), dialog.getTitle(),
					JOptionPane.INFORMATION_MESSAGE));
			add(help);
		}
	}
}
