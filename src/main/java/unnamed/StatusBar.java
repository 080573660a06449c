package unnamed;

import java.awt.Color;
import java.awt.Font;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.Timer;

/**
 * The status line of the main window ({@link Session#getStatusBar()}): shows a message for some seconds.
 */
public class StatusBar extends JLabel {

	private static final long serialVersionUID = 1L;

	private final Timer clear = new Timer(0, e -> setText(""));

	public StatusBar() {
		clear.setRepeats(false);
	}

	/**
	 * @param seconds    how long the message stays (0: until the next one)
	 * @param icon       the icon beside it, or null
	 * @param foreground its colour, null: the default
	 * @param background its background, null: none
	 * @param font       its font, null: the default
	 */
	public void showMessage(String message, int seconds, Icon icon, Color foreground, Color background, Font font) {
		setText(message);
		setIcon(icon);
		setForeground(foreground);
		setOpaque(background != null);
		setBackground(background);
		if (font != null)
			setFont(font);
		clear.stop();
		if (seconds > 0) {
			clear.setInitialDelay(seconds * 1000);
			clear.start();
		}
	}

	private java.awt.event.ActionListener clickAction;

	/** Shows a message until the next one; a click on it runs {@code onClick}. */
	public void show(String message, java.awt.event.ActionListener onClick) {
		showMessage(message, 0, null, null, null, null);
		if (clickAction == null) {
			addMouseListener(new java.awt.event.MouseAdapter() {
				@Override
				public void mouseClicked(java.awt.event.MouseEvent e) {
					if (clickAction != null)
						clickAction.actionPerformed(new java.awt.event.ActionEvent(StatusBar.this, 0, getText()));
				}
			});
		}
		clickAction = onClick;
	}

}
