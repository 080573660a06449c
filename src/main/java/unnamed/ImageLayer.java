package unnamed;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;

import gfx.Segment;

/**
 * A layer drawn over the image of a {@link BaseCanvas}: a cross-hair marking one point of the image (in image
 * pixels).
 */
public class ImageLayer {

	private static final int SIZE = 8;

	private final BufferedImage image;
	private Segment position;

	public ImageLayer(BufferedImage image) {
		this.image = image;
		this.position = new Segment(image.getWidth() / 2.0, image.getHeight() / 2.0);
	}

	public BufferedImage getImage() {
		return image;
	}

	public Segment getPosition() {
		return position;
	}

	/** Moves the marker to {@code position} (image pixels). */
	public void setPosition(Segment position) {
		this.position = position;
	}

	/** Draws the marker; {@code transform} maps image pixels to the canvas. */
	public void draw(Graphics2D g, AffineTransform transform) {
		Point2D p = transform.transform(new Point2D.Double(position.x, position.y), null);
		int x = (int) Math.round(p.getX());
		int y = (int) Math.round(p.getY());
		g.setStroke(new BasicStroke(2f));
		g.setColor(Color.RED);
		g.drawLine(x - SIZE, y, x + SIZE, y);
		g.drawLine(x, y - SIZE, x, y + SIZE);
		g.drawOval(x - SIZE / 2, y - SIZE / 2, SIZE, SIZE);
	}
}
