package unnamed;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

/**
 * A panel that shows an image scaled to fit and centred, with layers drawn over it. Without an image it shows
 * {@code overlayText}; with one, {@code zoomText} (a format with the zoom in percent, or empty) in a corner.
 * Subclasses react to the mouse by overriding the listener methods (the canvas listens to itself).
 */
public class BaseCanvas extends JPanel implements MouseListener, MouseMotionListener {

	private static final long serialVersionUID = 1L;

	private BufferedImage image;
	private final String overlayText;
	private final String zoomText;
	private final List<ImageLayer> layers = new ArrayList<>();

	public BaseCanvas(BufferedImage image, String overlayText, String zoomText) {
		this(image, overlayText, zoomText, Color.DARK_GRAY);
	}

	public BaseCanvas(BufferedImage image, String overlayText, String zoomText, Color background) {
		this.image = image;
		this.overlayText = overlayText;
		this.zoomText = zoomText;
		setBackground(background);
		addMouseListener(this);
		addMouseMotionListener(this);
	}

	public BufferedImage getImage() {
		return image;
	}

	public void setImage(BufferedImage image) {
		this.image = image;
		repaint();
	}

	/** Adds {@code layer} at {@code index} of the drawing order; a hidden layer is not added. */
	public void addLayer(int index, ImageLayer layer, boolean visible) {
		if (visible) {
			layers.add(Math.min(index, layers.size()), layer);
		}
		repaint();
	}

	public void clearLayers() {
		layers.clear();
		repaint();
	}

	/** The transform from image pixels to the panel: the image scaled to fit inside the insets and centred. */
	public AffineTransform getViewTransform() {
		AffineTransform transform = new AffineTransform();
		if (image == null) {
			return transform;
		}
		java.awt.Insets insets = getInsets();
		double width = Math.max(1, getWidth() - insets.left - insets.right);
		double height = Math.max(1, getHeight() - insets.top - insets.bottom);
		double scale = Math.min(width / image.getWidth(), height / image.getHeight());
		transform.translate(insets.left + (width - image.getWidth() * scale) / 2,
				insets.top + (height - image.getHeight() * scale) / 2);
		transform.scale(scale, scale);
		return transform;
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		Graphics2D g2 = (Graphics2D) g.create();
		try {
			g2.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			if (image == null) {
				drawCentred(g2, overlayText);
				return;
			}
			AffineTransform transform = getViewTransform();
			g2.drawImage(image, transform, null);
			for (ImageLayer layer : layers) {
				layer.draw(g2, transform);
			}
			if (zoomText != null && !zoomText.isEmpty()) {
				g2.setColor(Color.WHITE);
				g2.drawString(String.format(zoomText, Math.round(transform.getScaleX() * 100)), 8,
						getHeight() - 8);
			}
		} finally {
			g2.dispose();
		}
		update(g);
	}

	/** Draws what subclasses add over the image; the canvas itself adds nothing. */
	@Override
	public void update(Graphics g) {
	}

	private void drawCentred(Graphics2D g, String text) {
		if (text == null || text.isEmpty()) {
			return;
		}
		FontMetrics metrics = g.getFontMetrics();
		g.setColor(Color.LIGHT_GRAY);
		g.drawString(text, (getWidth() - metrics.stringWidth(text)) / 2, (getHeight() + metrics.getAscent()) / 2);
	}

	@Override
	public void mouseClicked(MouseEvent e) {
	}

	@Override
	public void mousePressed(MouseEvent e) {
	}

	@Override
	public void mouseReleased(MouseEvent e) {
	}

	@Override
	public void mouseEntered(MouseEvent e) {
	}

	@Override
	public void mouseExited(MouseEvent e) {
		repaint();
	}

	@Override
	public void mouseDragged(MouseEvent e) {
	}

	@Override
	public void mouseMoved(MouseEvent e) {
	}
}
