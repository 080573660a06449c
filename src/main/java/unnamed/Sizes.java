package unnamed;

import java.awt.Dimension;
import java.awt.Frame;
import java.util.ArrayList;
import java.util.List;

/**
 * Fixed sizes of the user interface; an instance is the host of a session's progress dialogs: the frame they
 * are placed against and the dialogs attached to it while their work runs.
 */
public class Sizes {

	/** The largest size of the message text of a notification card. */
	public static final Dimension MESSAGE_MAX_SIZE = new Dimension(300, 200);

	private final Frame frame;
	private final List<ProgressDialog> attached = new ArrayList<>();

	public Sizes(Frame frame) {
		this.frame = frame;
	}

	/** The frame the progress dialogs are placed against (may be null). */
	public Frame getFrame() {
		return frame;
	}

	/** Attaches a progress dialog while its work runs: it is placed against the frame. */
	public synchronized void attach(ProgressDialog dialog) {
		attached.add(dialog);
		dialog.setLocationRelativeTo(frame);
	}

	/** Detaches a progress dialog once its work is done: it is closed. */
	public synchronized void detach(ProgressDialog dialog) {
		attached.remove(dialog);
		dialog.dispose();
	}
}
