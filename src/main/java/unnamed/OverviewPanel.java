package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Window;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * The overview (timeline) of folders: one row per folder, a bar from its start, and a time scale that can be
 * scrolled to a date. Shows one folder, or all folders of the application controller.
 */
public class OverviewPanel extends JPanel {

	private static final long serialVersionUID = 1L;
	private static final int ROW_HEIGHT = 20;
	private static final int HEADER_HEIGHT = 24;
	/** Milliseconds per pixel of the scale. */
	private static final long SCALE = 60_000L;

	/** What is selected in the overview. */
	public static class Selection {
		public Object selected;
	}

	private final Window owner;
	private final Folder folder;
	private final Calendar calendar = Calendar.getInstance();
	private final ScalePosition position = new ScalePosition();
	private final Selection selection = new Selection();
	private JScrollPane scrollPane;

	public OverviewPanel(Window owner, Folder folder) {
		this.owner = owner;
		this.folder = folder;
		setBackground(Color.WHITE);
		setPreferredSize(new Dimension(600, computeHeight()));
	}

	public Window getOwnerWindow() {
		return owner;
	}

	public Calendar getCalendar() {
		return calendar;
	}

	public ScalePosition getPosition() {
		return position;
	}

	public Selection getSelection() {
		return selection;
	}

	public void setScrollPane(JScrollPane scrollPane) {
		this.scrollPane = scrollPane;
	}

	public JScrollPane getScrollPane() {
		return scrollPane;
	}

	private List<Folder> folders() {
		List<Folder> list = new ArrayList<>();
		if (folder != null)
			list.add(folder);
		else
			list.addAll(AppController.getInstance().getFolders());
		return list;
	}

	/** The height the rows need. */
	public int computeHeight() {
		int rows = 0;
		for (Folder f : folders())
			rows += 1 + f.getEntries().size();
		return HEADER_HEIGHT + rows * ROW_HEIGHT;
	}

	public int getContentHeight() {
		return computeHeight();
	}

	/** Moves the scale so that a date shows at an offset from the left edge. */
	public void scrollTo(Calendar calendar, Date date, int offset) {
		this.calendar.setTime(calendar.getTime());
		position.date = date;
		position.offset = offset;
		repaint();
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		long left = position.date.getTime() - (long) position.offset * SCALE;
		g.setColor(Color.DARK_GRAY);
		g.drawLine(0, HEADER_HEIGHT - 1, getWidth(), HEADER_HEIGHT - 1);
		g.drawString(String.valueOf(position.date), 4, HEADER_HEIGHT - 6);
		int y = HEADER_HEIGHT;
		for (Folder f : folders()) {
			f.setTopPosition(y);
			g.setColor(selection.selected == f ? Color.ORANGE : Color.LIGHT_GRAY);
			int x = (int) ((f.getStartMillis() - left) / SCALE);
			g.fillRect(Math.max(0, x), y + 2, Math.max(4, getWidth() - Math.max(0, x)), ROW_HEIGHT - 4);
			g.setColor(Color.BLACK);
			g.drawString(String.valueOf(f.getName()), Math.max(0, x) + 4, y + ROW_HEIGHT - 6);
			y += ROW_HEIGHT;
			for (EntryBase entry : f.getEntries()) {
				g.setColor(entry.isActive() ? Color.BLACK : Color.GRAY);
				g.drawString(String.valueOf(entry.getName()), 16, y + ROW_HEIGHT - 6);
				y += ROW_HEIGHT;
			}
		}
	}
}
