package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import geometry.AngleResult;
import geometry.Geometry2;
import gfx.Point33;

/**
 * An entity as the projection export sees it from the camera: the points of its elements (world coordinates), the
 * camera's place and the angle one pixel of the image spans.
 */
public class ItemSource {

	private final Entity entity;
	private final List<Point33> points;
	private final Geometry2 source;
	private final double pixelAngle;

	public ItemSource(Entity entity, List<Point33> points, Geometry2 source, double pixelAngle) {
		this.entity = entity;
		this.points = new ArrayList<>(points);
		this.source = source;
		this.pixelAngle = pixelAngle;
	}

	/** The points of the item (world coordinates). */
	public List<Point33> getPoints() {
		return Collections.unmodifiableList(points);
	}

	/**
	 * The angles the item covers seen from the camera: x horizontally (around the vertical y axis), y vertically, in
	 * radians; null when no point lies apart from the camera.
	 */
	public AngleResult getRange() {
		List<Double> yaws = new ArrayList<>();
		double minPitch = Double.MAX_VALUE;
		double maxPitch = -Double.MAX_VALUE;
		for (Point33 p : points) {
			double dx = p.x - source.x, dy = p.y - source.y, dz = p.z - source.z;
			double r = Math.sqrt(dx * dx + dy * dy + dz * dz);
			if (r == 0)
				continue;
			yaws.add(Math.atan2(dx, dz));
			double pitch = Math.asin(dy / r);
			minPitch = Math.min(minPitch, pitch);
			maxPitch = Math.max(maxPitch, pitch);
		}
		if (yaws.isEmpty())
			return null;
		// the horizontal extent is the round less the widest gap between the directions
		Collections.sort(yaws);
		double gap = yaws.get(0) + 2 * Math.PI - yaws.get(yaws.size() - 1);
		for (int i = 1; i < yaws.size(); i++)
			gap = Math.max(gap, yaws.get(i) - yaws.get(i - 1));
		return new AngleResult(Math.max(pixelAngle, 2 * Math.PI - gap), Math.max(pixelAngle, maxPitch - minPitch));
	}

	@Override
	public String toString() {
		return entity.getItems().isEmpty() ? "entity" : entity.getItems().get(0).getName();
	}
}
