package unnamed;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.util.ArrayList;
import java.util.Calendar;

import gfx.Range;
import gfx.Segment;

public class NoteItem extends RootItem implements TextHolder {

	private String text = "";

	public String getText() {
		return this.text;
	}

	public void setText(String text) {
		this.text = text;
	}

	/** The groups (rows) of the section: its children. */
	public java.util.List<RootItem> getGroups() {
		return getChildren();
	}

	/** Whether the section is switched on (shown). */
	public boolean isEnabled() {
		return isShown();
	}

	NoteItem() {
		super();
	}

	NoteItem(String name) {
		super();
		this.name = name;
	}

	NoteItem(String[] parts, String key, ArrayList<String> tags, String parentKey, String name, String description, Calendar created, Calendar changed, Calendar start, Calendar end, Calendar from, Calendar until, String group, String note) {
		super(parts, key, tags, parentKey, "" + name, description, created, changed, start, end, from, until, group, note);
	}

	@Override
	public boolean layout(int position) {
		String[] flags = getFlags();
		top = position;
		position += getMetrics().headerHeight;
		var iterator = children.iterator();
		// the flag only decides whether the first pass checks hasNext
		var checkNext = flags == null;
		while (true) {
			if (checkNext) {
				if (!iterator.hasNext())
					return true;
				checkNext = false;
				continue;
			}
			var child = (RootItem) iterator.next();
			child.layout(position);
			position += getMetrics().rowHeight;
			checkNext = true;
		}
	}

	@Override
	public boolean draw(boolean paint, Segment mouse, Graphics2D g, Calendar calendar, ComponentContext context, HitResult hit, int width) {
		String[] flags = getFlags();
		if (!parent.isShown())
			if (!this.shown)
				return false;
		var found = false;
		var lineColor = new Color(100, 100, 100);
		var fillStroke = (Stroke) null;
		var lineStroke = new BasicStroke(.5f);
		var fillComposite = (Composite) null;
		var lineComposite = (Composite) null;
		var transform = new AffineTransform();
		transform.setToIdentity();
		var metrics = getMetrics();
		var headerHeight = metrics.headerHeight;
		var rowHeight = metrics.rowHeight;
		var itemWidth = metrics.width;
		var background = new Color(255, 255, 255);
		var inside = IconScaler.drawRectangle(paint, mouse, g, new Range(0, top), itemWidth, headerHeight + rowHeight
				* children.size(), FillMode.FILLED, background, lineColor, fillStroke, lineStroke, fillComposite, lineComposite);
		if (inside) {
			found = true;
			hit.item = this;
		}
		if (paint) {
			var lineStart = new Range(0, top);
			var lineEnd = new Range(width, top);
			IconScaler.drawLine(g, lineStart, lineEnd, lineColor, lineStroke, lineComposite);
		}
		var title = String.valueOf(name);
		if (paint) {
			var fontName = STRINGS[3];
			var fontStyle = 0;
			var fontSize = 16;
			var font = new Font(fontName, fontStyle, fontSize);
			var textHeight = IconScaler.getTextHeight(g, title, font);
			var textPosition = new Range(0, top + .5 * headerHeight + .5 * textHeight);
			var textColor = new Color(0, 0, 0);
			var outlineColor = new Color(0, 0, 0);
			var outlineWidth = 2f;
			var offset = 0f;
			IconScaler.drawText(g, title, textPosition, font, false, textColor, outlineColor, outlineWidth, offset, transform);
		}
		var iterator = children.iterator();
		var checkNext = flags == null;
		while (true) {
			if (checkNext) {
				if (!iterator.hasNext())
					return found;
				checkNext = false;
				continue;
			}
			var child = (RootItem) iterator.next();
			if (child.draw(paint, mouse, g, calendar, context, hit, width)) {
				found = true;
				checkNext = true;
			} else
				checkNext = true;
		}
	}

	@Override
	public boolean drawHighlight(boolean paint, Segment mouse, Graphics2D g, Calendar calendar, ComponentContext context, HitResult hit, int width) {
		String[] flags = getFlags();
		if (!parent.isShown())
			if (!this.shown)
				return false;
		var found = false;
		var lineColor = new Color(100, 100, 100);
		var fillStroke = (Stroke) null;
		var lineStroke = new BasicStroke(.5f);
		AlphaComposite.getInstance(3, .3f);
		var lineComposite = (Composite) null;
		new AffineTransform().setToIdentity();
		var metrics = getMetrics();
		var headerHeight = metrics.headerHeight;
		var rowHeight = metrics.rowHeight;
		var itemWidth = metrics.width;
		if (paint) {
			var lineStart = new Range(0, top);
			var lineEnd = new Range(width, top);
			IconScaler.drawLine(g, lineStart, lineEnd, lineColor, lineStroke, lineComposite);
		}
		var iterator = children.iterator();
		var checkNext = flags == null;
		while (true) {
			if (checkNext) {
				if (!iterator.hasNext())
					return found;
				checkNext = false;
				continue;
			}
			var child = (RootItem) iterator.next();
			if (child.drawHighlight(paint, mouse, g, calendar, context, hit, width)) {
				found = true;
				checkNext = true;
			} else
				checkNext = true;
		}
	}

	@Override
	public boolean visit(Constraint2 constraint) {
		String[] flags = getFlags();
		var iterator = children.iterator();
		var checkNext = flags == null;
		while (true) {
			if (checkNext) {
				if (!iterator.hasNext())
					return true;
				checkNext = false;
				continue;
			}
			var group = (Group2) iterator.next();
			if (!group.visit(constraint))
				return false;
			checkNext = true;
		}
	}

	@Override
	public String describe() {
		String[] strings = NoteItem.STRINGS;
		var description = new StringBuilder(strings[10]).toString();
		description += String.valueOf(name);
		description += String.valueOf(strings[13]);
		String[] flags = getFlags();
		description += String.valueOf(strings[12]);
		description += String.valueOf(strings[11]);
		description += TimeFormat.format(getStart().getTime(), strings[9]);
		description += String.valueOf(strings[5]);
		description += TimeFormat.format(getEnd().getTime(), strings[0]);
		description += String.valueOf(strings[2]);
		description += String.valueOf(strings[8]);
		description += String.valueOf(getDetails());
		description += String.valueOf(strings[7]);
		if (labels != null)
			if (labels.size() > 0) {
				description += strings[1];
				var iterator = getLabels().iterator();
				var checkNext = flags == null;
				while (true) {
					if (checkNext) {
						if (!iterator.hasNext())
							return description;
						checkNext = false;
						continue;
					}
					var label = (String) iterator.next();
					description += String.valueOf(strings[4]);
					description += String.valueOf(label);
					description += String.valueOf(strings[7]);
					checkNext = true;
				}
			}
		return description;
	}

	@Override
	public String getKind() {
		return STRINGS[6];
	}

	private static final String[] STRINGS;

	// Decodes the string table from two encoded blocks
	static {
		String[] strings = new String[14];
		int count = 0;
		String data = "#\\$w:*c>Ar\u001a?M *U\u0008MtjX\u0012ii}\u0001i\u0006\u0003QjV\u0018b\u0001g\u0004gLd\u001a\u0004\tW\u007f_\u0001|\nM|nN\u0016lv4\u0002+";
		int dataLength = "#\\$w:*c>Ar\u001a?M *U\u0008MtjX\u0012ii}\u0001i\u0006\u0003QjV\u0018b\u0001g\u0004gLd\u001a\u0004\tW\u007f_\u0001|\nM|nN\u0016lv4\u0002+"
				.length();
		char chunkLength = '\u0010';
		int offset = -1;
		int key = 123;
		boolean lastPart = false;
		while (true) {
			offset++;
			char[] chars = data.substring(offset, offset + chunkLength).toCharArray();
			int index = 0;
			do {
				int mask;
				switch (index % 7) {
				case 0:
					mask = 60;
					break;
				case 1:
					mask = 67;
					break;
				case 2:
					mask = 112;
					break;
				case 3:
					mask = 65;
					break;
				case 4:
					mask = 12;
					break;
				case 5:
					mask = 126;
					break;
				default:
					mask = 97;
					break;
				}
				chars[index] = (char) (chars[index] ^ (key ^ mask));
				index++;
			} while (index < chars.length);
			strings[count++] = new String(chars).intern();
			offset += chunkLength;
			if (offset < dataLength) {
				chunkLength = data.charAt(offset);
				continue;
			}
			if (lastPart)
				break;
			data = "f\u0019*\u001b?A\u001aG|\"\u0013^,^Z%\u0016'3F\u001fW{O\u0016[[\u0013N\u0006m3\u001b;3C\u0005e.\u000033\u0001)\u0001\u0001";
			dataLength = "f\u0019*\u001b?A\u001aG|\"\u0013^,^Z%\u0016'3F\u001fW{O\u0016[[\u0013N\u0006m3\u001b;3C\u0005e.\u000033\u0001)\u0001\u0001"
					.length();
			chunkLength = '\u001d';
			offset = -1;
			key = 31;
			lastPart = true;
		}
		STRINGS = strings;
	}
}
