package unnamed;

import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;

/**
 * Passes every change of a text component's document on to a {@link ChangeListener}, whose event source
 * is the text component, once the document's own notification has ended (so the listener may edit the text).
 * With the timer delay, a burst of edits is reported once, after a short pause.
 */
public class DocumentChangeRelay implements DocumentListener {

	private static final int DELAY_MILLIS = 300;

	private final ChangeListener listener;
	private final JTextComponent component;
	private final Timer timer;

	public DocumentChangeRelay(ChangeListener listener, JTextComponent component, boolean useTimerDelay) {
		this.listener = listener;
		this.component = component;
		if (useTimerDelay) {
			timer = new Timer(DELAY_MILLIS, e -> fire());
			timer.setRepeats(false);
		} else {
			timer = null;
		}
	}

	private void fire() {
		listener.stateChanged(new ChangeEvent(component));
	}

	private void changed() {
		if (timer != null) {
			timer.restart();
		} else {
			SwingUtilities.invokeLater(this::fire);
		}
	}

	@Override
	public void insertUpdate(DocumentEvent e) {
		changed();
	}

	@Override
	public void removeUpdate(DocumentEvent e) {
		changed();
	}

	@Override
	public void changedUpdate(DocumentEvent e) {
		changed();
	}
}
