package unnamed;

import java.util.ArrayList;

import gfx.Point32;

/**
 * The open page views of the session ({@link Session#getEditors()}).
 */
public class EditorList extends ArrayList<DocumentPanel> {

	private static final long serialVersionUID = 1L;

	/**
	 * Shows {@code page} in each open page view, centred on {@code position}.
	 *
	 * @param position a point in the coordinates of {@code context} (null: the page's own view)
	 * @param context  the context of the point; null: the point is in world coordinates
	 * @param sync     whether the views show it before this returns
	 */
	public void showAt(PageNode page, Point32 position, ContextSource context, boolean sync) {
		Point32 world = null;
		if (position != null) {
			world = new Point32(position);
			if (context != null)
				context.getWorldMatrix(false).transform(world);
		}
		for (DocumentPanel panel : new ArrayList<>(this))
			panel.applyNode(page, world, AppContext.findSite(page), sync);
	}
}
