package overlay;

import java.awt.Color;
import java.awt.Graphics2D;

/** A thin bar between groups of overlay buttons. */
public class Separator extends OverlayComponent {

	private static final int WIDTH = 2;
	private static final int HEIGHT = 30;

	protected Color color = Color.GRAY;

	@Override
	public int getItemWidth() {
		return WIDTH;
	}

	@Override
	public int getItemHeight() {
		return HEIGHT;
	}

	@Override
	public void paint(Graphics2D g, boolean hovered) {
		g.setColor(color);
		g.fill(bounds);
	}
}
