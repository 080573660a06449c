package unnamed;

import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.JPanel;
import javax.swing.Scrollable;

/**
 * The model view of the workspace panel ({@link ActionPanel}): a scrollable view that follows the quick search
 * ({@link ActionHandler}) and knows the page view the user works in.
 */
public class Model extends JPanel implements ActionHandler, Scrollable {

	private static final long serialVersionUID = 1L;

	private boolean horizontalScrollEnabled;

	/** The search of the quick-search bar, null without one. */
	private ConfigStore2 filter;

	/** The page view the user works in: the first open one, null without one. */
	public DocumentPanel getActiveDocument() {
		Session session = Session.current();
		if (session == null || session.getEditors().isEmpty())
			return null;
		return session.getEditors().get(0);
	}

	/** Whether the view keeps its own width in its scroll pane (a horizontal scroll bar) or follows the pane's. */
	public void setHorizontalScrollEnabled(boolean enabled) {
		this.horizontalScrollEnabled = enabled;
		revalidate();
	}

	@Override
	public void handleAction(ActionEvent2 event) {
		filter = event.getValues();
		repaint();
	}

	@Override
	public void handleCancel(ActionEvent2 event) {
		filter = null;
		repaint();
	}

	@Override
	public Dimension getPreferredScrollableViewportSize() {
		return getPreferredSize();
	}

	@Override
	public int getScrollableUnitIncrement(Rectangle visibleRect, int orientation, int direction) {
		return 10;
	}

	@Override
	public int getScrollableBlockIncrement(Rectangle visibleRect, int orientation, int direction) {
		return 100;
	}

	@Override
	public boolean getScrollableTracksViewportWidth() {
		return !horizontalScrollEnabled;
	}

	@Override
	public boolean getScrollableTracksViewportHeight() {
		return false;
	}
}
