package unnamed;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.KeyEvent;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

/**
 * A text label placed with one click and typed in; Enter (or a label set with {@link #setText}) completes it.
 * Drawn in the font size, text colour and background colour of the moment it was made.
 */
public class TextAnnotation extends Annotation implements FocusableElement {

	private final StringBuilder text = new StringBuilder();
	private Point2D position;
	private Point2D mouse;
	private Color color;
	private Color background;
	private final int fontSize;
	private int maxWidth = Integer.MAX_VALUE;
	private boolean complete;
	private Rectangle2D bounds;

	public TextAnnotation(AnnotationDialog host) {
		super(host);
		this.color = host.getStrokeColor();
		this.background = host.getFillColor();
		this.fontSize = host.getFontSize();
	}

	/** A finished label: {@code label} at {@code position} (image pixels) in the given colours. */
	public void setText(String label, Point2D position, Color color, Color background) {
		this.text.setLength(0);
		this.text.append(label);
		this.position = position;
		this.color = color;
		this.background = background;
		this.complete = true;
	}

	/** Wraps no line wider than {@code width} pixels of the image (the label is cut there). */
	public void setMaxWidth(int width) {
		this.maxWidth = width;
	}

	public String getText() {
		return text.toString();
	}

	/** The mouse moved to {@code point} (image pixels). */
	public void hoverAt(Point2D point) {
		mouse = point;
	}

	/** A click at {@code point} (image pixels) places the label. */
	public void clickAt(Point2D point) {
		if (position == null) {
			position = point;
		}
	}

	/** Types a key into the label; returns whether the key was used. */
	public boolean keyPressed(KeyEvent e) {
		if (position == null || complete || e.getID() != KeyEvent.KEY_PRESSED) {
			return false;
		}
		if (e.getKeyCode() == KeyEvent.VK_ENTER) {
			complete = text.length() > 0;
			return true;
		}
		if (e.getKeyCode() == KeyEvent.VK_BACK_SPACE) {
			if (text.length() > 0) {
				text.setLength(text.length() - 1);
			}
			return true;
		}
		char c = e.getKeyChar();
		if (c != KeyEvent.CHAR_UNDEFINED && !Character.isISOControl(c)) {
			text.append(c);
			return true;
		}
		return false;
	}

	@Override
	public boolean isComplete() {
		return complete;
	}

	@Override
	public boolean isHovered() {
		return bounds != null && mouse != null && bounds.contains(mouse);
	}

	@Override
	public ToolType getTool() {
		return ToolType.TEXTS;
	}

	@Override
	public void draw(Graphics g, AffineTransform transform, boolean highlighted) {
		if (position == null) {
			return;
		}
		Graphics2D g2 = (Graphics2D) g.create();
		try {
			g2.transform(transform);
			g2.setFont(g2.getFont().deriveFont(Font.PLAIN, fontSize));
			FontMetrics metrics = g2.getFontMetrics();
			String shown = text.toString();
			while (shown.length() > 1 && metrics.stringWidth(shown) > maxWidth) {
				shown = shown.substring(0, shown.length() - 1);
			}
			int pad = 3;
			bounds = new Rectangle2D.Double(position.getX(), position.getY(), metrics.stringWidth(shown) + 2 * pad,
					metrics.getHeight() + 2 * pad);
			if (background != null) {
				g2.setColor(background);
				g2.fill(bounds);
			}
			g2.setColor(color);
			g2.drawString(shown, (float) position.getX() + pad, (float) position.getY() + pad + metrics.getAscent());
			if (highlighted && !complete) {
				g2.draw(bounds);
			}
		} finally {
			g2.dispose();
		}
	}
}
