package unnamed;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.WindowConstants;

/**
 * A modal dialog with a slider that asks the user to confirm the collision check of the action controls
 * (the tool menu's apply entry, {@link ApplyToolAction}): OK switches the controls on, Cancel or closing the
 * window leaves them as they are.
 */
public class ModalSliderDialog extends JDialog {

	private static final long serialVersionUID = 1L;

	private final JSlider slider = new JSlider(0, 100, 50);
	private boolean confirmed;

	public ModalSliderDialog(Frame owner, String title) {
		super(owner, title, true);
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowCloseListenerU(this));
		JButton ok = new JButton("OK");
		ok.addActionListener(e -> {
			confirmed = true;
			dispose();
		});
		JButton cancel = new JButton("Cancel");
		cancel.addActionListener(e -> confirmClose());
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(ok);
		buttons.add(cancel);
		slider.setMajorTickSpacing(25);
		slider.setPaintTicks(true);
		slider.setPaintLabels(true);
		getContentPane().add(slider, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		pack();
		setLocationRelativeTo(owner);
	}

	/** Closes the dialog without confirming. */
	public void confirmClose() {
		confirmed = false;
		dispose();
	}

	public boolean isConfirmed() {
		return confirmed;
	}

	public int getValue() {
		return slider.getValue();
	}

	/** Asks for the collision check; on OK the action controls are switched on. */
	public static void confirmCollision(Frame owner, ActionControls actions) {
		ModalSliderDialog dialog = new ModalSliderDialog(owner, "Collision check");
		dialog.setVisible(true);
		if (dialog.isConfirmed())
			actions.setActive(true);
	}
}
