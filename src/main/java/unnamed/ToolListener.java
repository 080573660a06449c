package unnamed;

import gfx.Point32;

/**
 * Follows the input of a tool panel to show it: the target, the first point and the point the mouse is dragged to.
 */
public interface ToolListener {

	/** The input ended: remove what is shown. */
	void clear();

	void setTarget(ToolTarget target);

	void setStart(Point32 start);

	void setEnd(Point32 end);
}
