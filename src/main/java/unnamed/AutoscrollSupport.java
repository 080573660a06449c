package unnamed;

import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JComponent;

/**
 * Scrolls a component while something is dragged near its edges (within the insets).
 */
public class AutoscrollSupport {

	private final JComponent component;
	private final Insets insets;

	public AutoscrollSupport(JComponent component, Insets insets) {
		this.component = component;
		this.insets = insets;
	}

	public Insets getAutoscrollInsets() {
		Rectangle visible = component.getVisibleRect();
		return new Insets(visible.y + insets.top, visible.x + insets.left,
				component.getHeight() - visible.y - visible.height + insets.bottom,
				component.getWidth() - visible.x - visible.width + insets.right);
	}

	public void autoscroll(Point cursor) {
		Rectangle visible = component.getVisibleRect();
		int y = cursor.y;
		if (y < visible.y + insets.top) {
			y = Math.max(0, visible.y - insets.top);
		} else if (y > visible.y + visible.height - insets.bottom) {
			y = Math.min(component.getHeight(), visible.y + visible.height + insets.bottom);
		}
		component.scrollRectToVisible(new Rectangle(cursor.x, y, 1, 1));
	}
}
