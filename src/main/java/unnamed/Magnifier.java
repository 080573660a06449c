package unnamed;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.awt.event.MouseMotionListener;

/**
 * The magnifier of a view: an enlarged inset that follows the mouse over the session's views, at a scale.
 */
public class Magnifier {

	private final Component view;
	private Scale scale;
	private boolean autoShow = true;
	private final MouseMotionListener listener = new MouseMotionAdapter() {
		@Override
		public void mouseMoved(MouseEvent e) {
			if (autoShow)
				refresh(false);
		}
	};

	public Magnifier(Component view) {
		this.view = view;
	}

	public void setScale(Scale scale) {
		this.scale = scale;
	}

	public void setAutoShow(boolean autoShow) {
		this.autoShow = autoShow;
	}

	/** The listener the session hands the mouse moves over its views to. */
	public MouseMotionListener getListener() {
		return listener;
	}

	/** Redraws the inset; with {@code all} the view itself too. */
	public void refresh(boolean all) {
		if (all)
			view.repaint();
	}
}
