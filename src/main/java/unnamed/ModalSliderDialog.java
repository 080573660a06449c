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
 * (the tool menu's apply entry, {@link ApplyToolAction}): the slider is the distance (cm) under which two scene
 * objects collide; OK switches the controls on and checks the scene objects, Cancel or closing the window leaves them
 * as they are.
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
		slider.setBorder(javax.swing.BorderFactory.createTitledBorder(Messages.format("collision.distance")));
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

	/**
	 * Asks for the collision check; on OK the action controls are switched on and the pairs of the program's scene
	 * objects that are at most the slider's distance apart are shown.
	 */
	public static void confirmCollision(Frame owner, ActionControls actions) {
		ModalSliderDialog dialog = new ModalSliderDialog(owner, "Collision check");
		dialog.setVisible(true);
		if (!dialog.isConfirmed())
			return;
		actions.setActive(true);
		java.util.List<SceneObject> objects = AppController.getInstance().getSceneObjects();
		StringBuilder pairs = new StringBuilder();
		for (int i = 0; i < objects.size(); i++)
			for (int j = i + 1; j < objects.size(); j++)
				if (objects.get(i) instanceof SceneEntity a && objects.get(j) instanceof SceneEntity b
						&& a.getBoxHit(b.getBounds(), null).getValue() <= dialog.getValue() / 100.0)
					pairs.append('\n').append(a.getName()).append(" - ").append(b.getName());
		javax.swing.JOptionPane.showMessageDialog(owner, pairs.length() == 0 ? Messages.format("collision.none")
				: Messages.format("collision.found", dialog.getValue()) + pairs, dialog.getTitle(),
				javax.swing.JOptionPane.INFORMATION_MESSAGE);
	}
}
