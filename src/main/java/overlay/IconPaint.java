package overlay;

import java.awt.TexturePaint;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

/** An icon of an overlay button as a paint: its image stretched over a square of the icon size. */
public class IconPaint extends TexturePaint {

	private final int size;

	public IconPaint(BufferedImage image, int size) {
		super(image, new Rectangle2D.Double(0, 0, size, size));
		this.size = size;
	}

	public int getSize() {
		return size;
	}
}
