package unnamed;

import gfx.Segment;
import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TreeMap;

/**
 * A row of the timeline (overview) tree: a named item with its dates, labels and children. The root item holds the
 * sections; NoteItem is a section.
 */
public class RootItem {

	/** Sizes of the rows in pixels. */
	public static class Metrics {
		public int headerHeight = 24;
		public int rowHeight = 20;
		public int width = 200;
	}

	private static final Metrics METRICS = new Metrics();

	protected String[] parts;
	protected String key;
	protected String parentKey;
	protected String name;
	protected String description = "";
	protected Calendar created, changed, start, end, from, until;
	protected String group;
	protected String note;
	protected ArrayList<String> labels;
	protected int top;
	protected boolean shown = true;
	protected RootItem parent;
	protected final List<RootItem> children = new ArrayList<>();

	public RootItem() {
	}

	public RootItem(String[] parts, String key, ArrayList<String> labels, String parentKey, String name,
			String description, Calendar created, Calendar changed, Calendar start, Calendar end, Calendar from,
			Calendar until, String group, String note) {
		this.parts = parts;
		this.key = key;
		this.labels = labels;
		this.parentKey = parentKey;
		this.name = name;
		this.description = description;
		this.created = created;
		this.changed = changed;
		this.start = start;
		this.end = end;
		this.from = from;
		this.until = until;
		this.group = group;
		this.note = note;
	}

	/** Guard holder of the timeline rows: null on the normal path. */
	public static String[] getFlags() {
		return null;
	}

	public Metrics getMetrics() {
		return METRICS;
	}

	public String getName() {
		return name;
	}

	public String getKey() {
		return key;
	}

	public Calendar getStart() {
		return start;
	}

	public Calendar getEnd() {
		return end;
	}

	public String getDetails() {
		return note;
	}

	public ArrayList<String> getLabels() {
		return labels;
	}

	public boolean isShown() {
		return shown;
	}

	public void setShown(boolean shown) {
		this.shown = shown;
	}

	public RootItem getParent() {
		return parent;
	}

	public List<RootItem> getChildren() {
		return children;
	}

	public void addChild(RootItem child) {
		child.parent = this;
		children.add(child);
	}

	/** Places the row at a height; returns true when it was laid out. */
	public boolean layout(int position) {
		top = position;
		position += getMetrics().headerHeight;
		for (RootItem child : children) {
			child.layout(position);
			position += getMetrics().rowHeight;
		}
		return true;
	}

	/**
	 * Draws the row and its children (when {@code paint}); the row under the mouse goes into {@code hit}.
	 *
	 * @return whether the mouse is over the row or one of its children
	 */
	public boolean draw(boolean paint, Segment mouse, Graphics2D g, Calendar calendar, ComponentContext context,
			HitResult hit, int width) {
		boolean found = false;
		for (RootItem child : children)
			found |= child.draw(paint, mouse, g, calendar, context, hit, width);
		return found;
	}

	/** Draws the highlight of the row and its children. */
	public boolean drawHighlight(boolean paint, Segment mouse, Graphics2D g, Calendar calendar,
			ComponentContext context, HitResult hit, int width) {
		boolean found = false;
		for (RootItem child : children)
			found |= child.drawHighlight(paint, mouse, g, calendar, context, hit, width);
		return found;
	}

	/** Visits the rows with a constraint until one of them stops the visit (returns false). */
	public boolean visit(Constraint2 constraint) {
		for (RootItem child : children)
			if (!child.visit(constraint))
				return false;
		return true;
	}

	/** The row as text. */
	public String describe() {
		return String.valueOf(name);
	}

	/** The kind of the row (its type key). */
	public String getKind() {
		return getClass().getSimpleName();
	}

	/**
	 * Builds the tree under this root: each note becomes a section (one per group when {@code categorize}), and each
	 * item goes under the section of its parent key or group.
	 */
	public void populate(ArrayList<? extends RootItem> notes, TreeMap<String, RootItem> items, boolean categorize) {
		children.clear();
		TreeMap<String, RootItem> sections = new TreeMap<>();
		for (RootItem section : notes) {
			addChild(section);
			sections.put(categorize && section.group != null ? section.group : section.key, section);
		}
		for (RootItem item : items.values()) {
			String k = categorize && item.group != null ? item.group : item.parentKey;
			RootItem section = k != null ? sections.get(k) : null;
			if (section == null) {
				section = categorize ? new RootItem() : this;
				if (section != this) {
					section.name = k;
					section.group = k;
					addChild(section);
					sections.put(k, section);
				}
			}
			section.addChild(item);
		}
	}
}
