package unnamed;

import java.awt.Graphics2D;

/**
 * A text drawn over the views at a place of the view (pixels from the top left corner).
 */
public class TextShape extends OverlayShape {

	private final String text;
	private final int x;
	private final int y;

	public TextShape(String text, int x, int y) {
		this.text = text;
		this.x = x;
		this.y = y;
	}

	@Override
	public void paint(Graphics2D g) {
		g.setColor(color);
		g.drawString(text, x, y);
	}
}
