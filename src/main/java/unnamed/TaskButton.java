package unnamed;

import javax.swing.JButton;

/**
 * The button that starts a task in a tool bar.
 */
public abstract class TaskButton extends JButton {

	private static final long serialVersionUID = 1L;

	protected TaskButton(String text) {
		super(text);
	}
}
