package unnamed;

import geometry.Geometry2;

/**
 * A picked point taken as a hit (the sphere tool fits its sphere to such points).
 */
public class PointItem extends Hit {

	public PointItem(Geometry2 point) {
		super(point.x, point.y, point.z, 0);
	}
}
