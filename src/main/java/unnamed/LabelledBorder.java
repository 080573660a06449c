package unnamed;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.border.Border;

/**
 * A border that shows a component (a label or a check box) as its title, in the top edge of the
 * wrapped border. The title component is added to the container so that it paints and takes input.
 */
public class LabelledBorder implements Border {

	private static final int OFFSET = 5;

	private final Component title;
	private final JComponent container;
	private final Border border;

	public LabelledBorder(Component title, JComponent container, Border border) {
		this.title = title;
		this.container = container;
		this.border = border;
		container.add(title);
	}

	@Override
	public boolean isBorderOpaque() {
		return true;
	}

	@Override
	public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
		Insets borderInsets = border.getBorderInsets(c);
		Insets insets = getBorderInsets(c);
		int top = y + (insets.top - borderInsets.top) / 2;
		border.paintBorder(c, g, x, top, width, height - (top - y));
		Dimension size = title.getPreferredSize();
		Rectangle bounds = new Rectangle(OFFSET, 0, size.width, size.height);
		g.setColor(container.getBackground());
		g.fillRect(bounds.x, bounds.y, bounds.width, bounds.height);
		title.setBounds(bounds);
	}

	@Override
	public Insets getBorderInsets(Component c) {
		Dimension size = title.getPreferredSize();
		Insets insets = border.getBorderInsets(c);
		insets.top = Math.max(insets.top, size.height);
		return insets;
	}
}
