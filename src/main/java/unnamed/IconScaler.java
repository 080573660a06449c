package unnamed;

import java.awt.Color;
import java.awt.Composite;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.font.FontRenderContext;
import java.awt.font.TextLayout;
import java.awt.geom.AffineTransform;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.net.URL;

import javax.swing.ImageIcon;

/**
 * Loads raster icons (PNG, GIF, JPEG) and scales them to a square size.
 */
public final class IconScaler {

	private IconScaler() {
	}

	/**
	 * Reads the image at {@code url} and scales it so that its larger side is {@code size} pixels.
	 *
	 * @return the icon, or null if the image cannot be read
	 */
	public static ImageIcon createIcon(URL url, int size) {
		BufferedImage image = ImageUtil.readImage(url);
		if (image == null) {
			return null;
		}
		if (size <= 0 || (image.getWidth() == size && image.getHeight() == size)) {
			return new ImageIcon(image);
		}
		double scale = (double) size / Math.max(image.getWidth(), image.getHeight());
		int width = Math.max(1, (int) Math.round(image.getWidth() * scale));
		int height = Math.max(1, (int) Math.round(image.getHeight() * scale));
		return new ImageIcon(image.getScaledInstance(width, height, Image.SCALE_SMOOTH));
	}

	/**
	 * Draws a rectangle (when {@code paint}) with its fill and outline settings; null strokes and composites keep the
	 * graphics' own.
	 *
	 * @return whether the mouse position is inside the rectangle
	 */
	public static boolean drawRectangle(boolean paint, gfx.Segment mouse, Graphics2D g, gfx.Range corner, double width,
			double height, FillMode mode, Color fill, Color line, Stroke fillStroke, Stroke lineStroke,
			Composite fillComposite, Composite lineComposite) {
		Rectangle2D rect = new Rectangle2D.Double(corner.x, corner.y, width, height);
		if (paint && g != null) {
			if (mode == FillMode.FILLED && fill != null)
				paint(g, rect, fill, fillStroke, fillComposite, true);
			if (line != null)
				paint(g, rect, line, lineStroke, lineComposite, false);
		}
		return mouse != null && rect.contains(mouse.x, mouse.y);
	}

	/** Draws a line between two points. */
	public static void drawLine(Graphics2D g, gfx.Range from, gfx.Range to, Color color, Stroke stroke,
			Composite composite) {
		paint(g, new Line2D.Double(from.x, from.y, to.x, to.y), color, stroke, composite, false);
	}

	/** The height of a text in a font. */
	public static double getTextHeight(Graphics2D g, String text, Font font) {
		if (text == null || text.isEmpty())
			return 0;
		FontRenderContext frc = g != null ? g.getFontRenderContext() : new FontRenderContext(null, true, true);
		return new TextLayout(text, font, frc).getBounds().getHeight();
	}

	/**
	 * Draws a text at a position (its baseline), optionally with an outline of a width, moved by an offset and
	 * transformed.
	 */
	public static void drawText(Graphics2D g, String text, gfx.Range position, Font font, boolean outlined,
			Color color, Color outlineColor, float outlineWidth, float offset, AffineTransform transform) {
		if (text == null || text.isEmpty())
			return;
		TextLayout layout = new TextLayout(text, font, g.getFontRenderContext());
		AffineTransform at = new AffineTransform(transform != null ? transform : new AffineTransform());
		at.translate(position.x + offset, position.y + offset);
		Shape shape = layout.getOutline(at);
		if (outlined)
			paint(g, shape, outlineColor, new java.awt.BasicStroke(outlineWidth), null, false);
		paint(g, shape, color, null, null, true);
	}

	private static void paint(Graphics2D g, Shape shape, Color color, Stroke stroke, Composite composite,
			boolean fill) {
		Color oldColor = g.getColor();
		Stroke oldStroke = g.getStroke();
		Composite oldComposite = g.getComposite();
		g.setColor(color);
		if (stroke != null)
			g.setStroke(stroke);
		if (composite != null)
			g.setComposite(composite);
		if (fill)
			g.fill(shape);
		else
			g.draw(shape);
		g.setColor(oldColor);
		g.setStroke(oldStroke);
		g.setComposite(oldComposite);
	}

	/** Opaque predicate left by the obfuscator: non-null, under which DisplaySettings.load reads its flags. */
	public static String getActiveValue() {
		return "active";
	}

	/**
	 * Draws the wedge of an angle: the triangle of its vertex and two points on its sides (world points, drawn at
	 * their screen points in the view), filled half transparent and outlined.
	 */
	public static void drawTriangle(gfx.Point32 vertex, gfx.Point32 a, gfx.Point32 b, float angle, Color color,
			Constraint3 view, Graphics2D g) {
		if (g == null || view == null || vertex == null || a == null || b == null || angle <= 0)
			return;
		gfx.Range pv = view.project(vertex), pa = view.project(a), pb = view.project(b);
		java.awt.geom.Path2D.Double path = new java.awt.geom.Path2D.Double();
		path.moveTo(pv.x, pv.y);
		path.lineTo(pa.x, pa.y);
		path.lineTo(pb.x, pb.y);
		path.closePath();
		paint(g, path, color, null, java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, 0.5F), true);
		paint(g, path, color, null, null, false);
	}

	/**
	 * Draws a line between two world points (at their screen points in the view), dashed or solid, with a dot
	 * of {@code markColor} at its start and end when asked; {@code arrow} &gt; 0 draws an arrow head of that
	 * size at the end. Null strokes and composites keep the graphics' own.
	 */
	public static void drawLine(double x1, double y1, double z1, double x2, double y2, double z2, boolean dashed,
			boolean antialias, int arrow, boolean startMark, boolean endMark, Color color, Color markColor,
			Stroke stroke, Stroke markStroke, Composite composite, Composite markComposite, Constraint3 view,
			Graphics2D g) {
		if (g == null || view == null)
			return;
		gfx.Range from = view.project(new gfx.Point32(x1, y1, z1));
		gfx.Range to = view.project(new gfx.Point32(x2, y2, z2));
		x1 = from.x;
		y1 = from.y;
		x2 = to.x;
		y2 = to.y;
		Object oldHint = g.getRenderingHint(java.awt.RenderingHints.KEY_ANTIALIASING);
		if (antialias)
			g.setRenderingHint(java.awt.RenderingHints.KEY_ANTIALIASING, java.awt.RenderingHints.VALUE_ANTIALIAS_ON);
		Stroke lineStroke = stroke;
		if (dashed && lineStroke == null)
			lineStroke = new java.awt.BasicStroke(1.0F, java.awt.BasicStroke.CAP_BUTT, java.awt.BasicStroke.JOIN_MITER,
					10.0F, new float[] { 4.0F, 4.0F }, 0.0F);
		paint(g, new Line2D.Double(x1, y1, x2, y2), color, lineStroke, composite, false);
		if (arrow > 0) {
			double angle = Math.atan2(y2 - y1, x2 - x1);
			java.awt.geom.Path2D.Double head = new java.awt.geom.Path2D.Double();
			head.moveTo(x2, y2);
			head.lineTo(x2 - arrow * Math.cos(angle - Math.PI / 6), y2 - arrow * Math.sin(angle - Math.PI / 6));
			head.lineTo(x2 - arrow * Math.cos(angle + Math.PI / 6), y2 - arrow * Math.sin(angle + Math.PI / 6));
			head.closePath();
			paint(g, head, color, null, composite, true);
		}
		Color mark = markColor != null ? markColor : color;
		if (startMark)
			paint(g, new java.awt.geom.Ellipse2D.Double(x1 - 2, y1 - 2, 4, 4), mark, markStroke, markComposite, true);
		if (endMark)
			paint(g, new java.awt.geom.Ellipse2D.Double(x2 - 2, y2 - 2, 4, 4), mark, markStroke, markComposite, true);
		if (oldHint != null)
			g.setRenderingHint(java.awt.RenderingHints.KEY_ANTIALIASING, oldHint);
	}

	/**
	 * Draws a square marker of the given size (pixels) at the screen point of a world point: filled and/or
	 * outlined, with a composite (null: opaque).
	 */
	public static void drawMarker(gfx.Point32 point, int size, Constraint3 view, Graphics2D g, Color fill,
			Color outline, boolean filled, boolean outlined, Composite composite) {
		if (point == null || view == null)
			return;
		gfx.Range p = view.project(point);
		Rectangle2D rect = new Rectangle2D.Double(p.x - size / 2.0, p.y - size / 2.0, size, size);
		if (filled)
			paint(g, rect, fill, null, composite, true);
		if (outlined)
			paint(g, rect, outline, null, composite, false);
	}

	/** Draws a marker as {@link #drawMarker}: a round one when {@code round}, else a square one. */
	public static void drawMarker(gfx.Point32 point, int size, Constraint3 view, Graphics2D g, Color fill,
			Color outline, boolean filled, boolean outlined, Composite composite, boolean round) {
		if (!round) {
			drawMarker(point, size, view, g, fill, outline, filled, outlined, composite);
			return;
		}
		if (point == null || view == null)
			return;
		gfx.Range p = view.project(point);
		java.awt.geom.Ellipse2D circle = new java.awt.geom.Ellipse2D.Double(p.x - size / 2.0, p.y - size / 2.0, size,
				size);
		if (filled)
			paint(g, circle, fill, null, composite, true);
		if (outlined)
			paint(g, circle, outline, null, composite, false);
	}

	/** Draws a marker ({@link #drawMarker}) at each of the points. */
	public static void drawMarkers(java.util.List<gfx.Point33> points, int size, Constraint3 view, Graphics2D g, Color fill,
			Color outline, boolean filled, boolean outlined, Composite composite) {
		if (points == null)
			return;
		for (gfx.Point33 p : points)
			drawMarker(new gfx.Point32(p), size, view, g, fill, outline, filled, outlined, composite);
	}

	/** The text of a point's position: its coordinates with three decimals. */
	public static String formatLabel(gfx.Point32 point, Object unit, ProjectSettings settings) {
		return String.format(java.util.Locale.ROOT, "%.3f, %.3f, %.3f", point.x, point.y, point.z);
	}

	/**
	 * Draws a text beside the screen point of a world point, moved by an offset, on a box with padding: outlined
	 * and/or on a box, in the given colours (null: white text, black outline and box) and font (null: the
	 * graphics' font).
	 */
	public static void drawTextLabel(gfx.Point32 point, String text, boolean outlined, boolean boxed, Color color,
			Color background, int offsetX, int offsetY, int padding, Font font, Constraint3 view, Graphics2D g,
			boolean antialias) {
		if (point == null || view == null || text == null || text.isEmpty())
			return;
		Font f = font != null ? font : g.getFont();
		gfx.Range p = view.project(point);
		gfx.Range position = new gfx.Range(p.x + offsetX, p.y + offsetY);
		if (boxed) {
			TextLayout layout = new TextLayout(text, f, g.getFontRenderContext());
			Rectangle2D bounds = layout.getBounds();
			Rectangle2D box = new Rectangle2D.Double(position.x + bounds.getX() - padding,
					position.y + bounds.getY() - padding, bounds.getWidth() + 2 * padding,
					bounds.getHeight() + 2 * padding);
			paint(g, box, background != null ? background : Color.BLACK, null, null, true);
		}
		drawText(g, text, position, f, outlined, color != null ? color : Color.WHITE, Color.BLACK, 2f, 0f, null);
	}

	/**
	 * Draws the line between the screen points of two world points (null end: a dot of the given size at the
	 * first), with a stroke of the given width in metres at the first point's depth (at least one pixel).
	 */
	public static void drawLine(gfx.Point32 from, gfx.Point32 to, double width, Color color, Constraint3 view,
			Graphics2D g) {
		if (from == null || view == null)
			return;
		gfx.Range a = view.project(from);
		float stroke = (float) Math.max(1.0, width);
		if (to == null) {
			paint(g, new java.awt.geom.Ellipse2D.Double(a.x - stroke, a.y - stroke, 2 * stroke, 2 * stroke), color,
					null, null, true);
			return;
		}
		gfx.Range b = view.project(to);
		paint(g, new Line2D.Double(a.x, a.y, b.x, b.y), color, new java.awt.BasicStroke(stroke), null, false);
	}
}
