package unnamed;

import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;

/**
 * Creates the labelled components that stand for menu entries outside a menu (for example in a panel).
 * The components made so far are kept until {@link #reset()}.
 */
public class ComponentFactory {

	private static final List<JComponent> created = new ArrayList<>();

	/**
	 * Forgets the components made so far.
	 */
	public static void reset() {
		created.clear();
	}

	/**
	 * Returns true while components made by a factory are kept.
	 */
	public static boolean current() {
		return !created.isEmpty();
	}

	/**
	 * Creates a flat button with the label and the icon that runs the action when pressed.
	 */
	public JComponent createLabeledComponent(String label, Icon icon, Runnable action) {
		final JButton button = new JButton(label, icon);
		button.setBorderPainted(false);
		button.setHorizontalAlignment(JButton.LEFT);
		if (action != null) {
			button.addActionListener(e -> action.run());
		}
		created.add(button);
		return button;
	}
}
