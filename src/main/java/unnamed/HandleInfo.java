package unnamed;

import gfx.Point32;

/**
 * A frame (scan station) found for a scene object: the frame, its distance (null: not measured),
 * the object's point and the object's context.
 */
public class HandleInfo {
	public FrameLoader handle;
	public Double distance;
	public Point32 point;
	public ContextSource context;
}
