package unnamed;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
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
	private final ComponentContext context = new ComponentContext(this);

	public ContentPanel(Object owner) {
		this.owner = owner;
		if (owner instanceof MainWindow2)
			javax.swing.ToolTipManager.sharedInstance().registerComponent(this);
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

	/**
	 * The height the rows need: the header, one row per child and the timeline's sections, at least the visible height
	 * of the scroll pane.
	 */
	public int computeHeight() {
		int height = draw(false, null, null, new HitResult());
		for (Component child : getComponents()) {
			height += Math.max(rowHeight, child.getPreferredSize().height);
		}
		if (scrollPane != null) {
			height = Math.max(height, scrollPane.getViewport().getExtentSize().height);
		}
		return height;
	}

	/** The timeline window's view: the sections of its timeline (the notes of the loaded sequences). */
	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		draw(true, null, (Graphics2D) g, new HitResult());
	}

	/** The description of the section under the mouse, null when there is none. */
	@Override
	public String getToolTipText(MouseEvent event) {
		HitResult hit = new HitResult();
		draw(false, new gfx.Segment(event.getX(), event.getY()), null, hit);
		return hit.item == null ? null : "<html>" + hit.item.describe().replace("\n", "<br>");
	}

	/**
	 * Lays out the timeline window's sections one below the other under the header and draws them (when
	 * {@code paint}); the one under the mouse goes into {@code hit}.
	 *
	 * @return the height down to the end of the last section
	 */
	private int draw(boolean paint, gfx.Segment mouse, Graphics2D g, HitResult hit) {
		int y = HEADER_OFFSET;
		if (owner instanceof MainWindow2 window)
			for (RootItem section : window.getController().getSections()) {
				section.layout(y);
				section.draw(paint, mouse, g, calendar, context, hit, getWidth());
				y += section.getMetrics().headerHeight + section.getMetrics().rowHeight * section.getChildren().size();
			}
		return y;
	}
}
