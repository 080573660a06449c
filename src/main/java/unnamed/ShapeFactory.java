package unnamed;

import gfx.Point32;
import gfx.Vector3;

/**
 * Makes scene shapes from axes.
 */
public class ShapeFactory {

	/**
	 * A box-like cylinder shape along the axes' direction: from the axes' origin, {@code length} long, half
	 * {@code width} wide.
	 *
	 * @param owner, height, name, index and the flags are kept by shapes placed in a document; a free shape does
	 *              not need them
	 */
	public static Constraint2 create(Axes axes, Session owner, double width, double height, double length, String name,
			int index, boolean flag1, boolean flag2, boolean flag3, boolean flag4, boolean flag5) {
		BoxShape shape = new BoxShape(owner, null);
		Point32 start = new Point32(axes.getOrigin());
		Vector3 direction = new Vector3(axes.getDirection());
		if (direction.length() > 0) {
			direction.normalize();
		}
		Point32 end = new Point32(start.x + direction.x * length, start.y + direction.y * length,
				start.z + direction.z * length);
		shape.setEndpoints(start, end, width / 2);
		return shape;
	}
}
