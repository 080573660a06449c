package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import gfx.Segment;

/**
 * A click on the image of the import dialog moves its marker there and turns the panorama so that the clicked
 * column faces north (the image's rotation).
 */
class ImagePointHandler extends MouseAdapter {

	private final ImageImportDialog owner;
	private final BufferedImage image;

	ImagePointHandler(ImageImportDialog owner, BufferedImage image) {
		this.owner = owner;
		this.image = image;
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		if (owner.pointMarker == null || e.getComponent().getWidth() == 0 || e.getComponent().getHeight() == 0) {
			return;
		}
		double x = e.getX() * (double) image.getWidth() / e.getComponent().getWidth();
		double y = e.getY() * (double) image.getHeight() / e.getComponent().getHeight();
		owner.pointMarker.setPosition(new Segment(x, y));
		owner.rotation = 2 * Math.PI * x / image.getWidth();
		e.getComponent().repaint();
	}
}
