package unnamed;

import java.awt.Component;
import java.util.Calendar;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * The content area of a window: a panel that grows with its rows inside a scroll pane. The static fields hold the
 * time range and the scale of the time-line view, which the window passes to its controller.
 */
public class ContentPanel extends JPanel {

	private static final long serialVersionUID = 1L;

	/** Height of the header above the first row, in pixels. */
	public static final int HEADER_OFFSET = 20;

	/** Start and end of the shown time range (milliseconds). */
	public static long startTime;
	public static long endTime;
	/** Pixels per hour. */
	public static double scale = 1.0;
	/** Horizontal scroll offset in pixels. */
	public static int offset;
	/** Height of one row in pixels. */
	public static int rowHeight = 20;
	/** View mode (0 = day). */
	public static int mode;

	private final Object owner;
	private final Calendar calendar = Calendar.getInstance();
	private JScrollPane scrollPane;

	public ContentPanel(Object owner) {
		this.owner = owner;
	}

	public Object getOwner() {
		return owner;
	}

	public Calendar getCalendar() {
		return calendar;
	}

	public void setScrollPane(JScrollPane scrollPane) {
		this.scrollPane = scrollPane;
	}

	/** The height the rows need: the header and one row per child, at least the visible height of the scroll pane. */
	public int computeHeight() {
		int height = HEADER_OFFSET;
		for (Component child : getComponents()) {
			height += Math.max(rowHeight, child.getPreferredSize().height);
		}
		if (scrollPane != null) {
			height = Math.max(height, scrollPane.getViewport().getExtentSize().height);
		}
		return height;
	}
}
