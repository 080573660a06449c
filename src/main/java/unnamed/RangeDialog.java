package unnamed;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Window;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

/**
 * A dialog that asks for whole numbers, each in its range, under a caption each (the grid size of the
 * plate-detection window).
 */
public class RangeDialog extends JDialog {

	private static final long serialVersionUID = 1L;

	private final String message;
	private boolean confirmed;

	public RangeDialog(String title, boolean modal, String message, Window owner) {
		super(owner, title, modal ? ModalityType.APPLICATION_MODAL : ModalityType.MODELESS);
		this.message = message;
	}

	/**
	 * Shows the dialog with one spinner per caption, set to its default and bounded by its lower and upper value.
	 *
	 * @return the numbers chosen, null when cancelled
	 */
	public Integer[] showDialog(String[] captions, Integer[] defaults, Integer[] lower, Integer[] upper) {
		JPanel fields = new JPanel(new GridLayout(captions.length, 2, 8, 4));
		JSpinner[] spinners = new JSpinner[captions.length];
		for (int i = 0; i < captions.length; i++) {
			spinners[i] = new JSpinner(new SpinnerNumberModel((int) defaults[i], (int) lower[i], (int) upper[i], 1));
			fields.add(new JLabel(captions[i]));
			fields.add(spinners[i]);
		}
		JButton ok = new JButton("OK");
		JButton cancel = new JButton("Cancel");
		ok.addActionListener(e -> {
			confirmed = true;
			setVisible(false);
		});
		cancel.addActionListener(e -> setVisible(false));
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(ok);
		buttons.add(cancel);
		getContentPane().setLayout(new BorderLayout(8, 8));
		if (message != null && !message.isEmpty())
			getContentPane().add(new JLabel(message), BorderLayout.NORTH);
		getContentPane().add(fields, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		pack();
		setLocationRelativeTo(getOwner());
		confirmed = false;
		setVisible(true);
		dispose();
		if (!confirmed)
			return null;
		Integer[] values = new Integer[spinners.length];
		for (int i = 0; i < spinners.length; i++)
			values[i] = (Integer) spinners[i].getValue();
		return values;
	}
}
