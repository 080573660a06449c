package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import gfx.FloatVector3;
import gfx.Point32;
import gfx.Point33;
import gfx.Transform;

/**
 * A curve given by named point sets (e.g. its points and its handles); the first set is the curve itself,
 * which {@link #apply(int, Point32)} changes.
 */
public class Curve {

	private final Map<String, List<Point33>> sets = new LinkedHashMap<>();

	/** Sets a point set. */
	public void put(String name, List<Point33> points) {
		sets.put(name, new ArrayList<>(points));
	}

	/** The points of the set (transformed copies; none: an empty list). */
	public List<Point33> getPoints(String name, Transform transform) {
		List<Point33> result = new ArrayList<>();
		for (Point33 p : sets.getOrDefault(name, List.of())) {
			Point33 q = new Point33(p);
			if (transform != null)
				transform.transform(q);
			result.add(q);
		}
		return result;
	}

	/** The unit direction from point {@code index} of the set to the next one (null: no next point). */
	public FloatVector3 getTangent(String name, int index, Transform transform) {
		List<Point33> points = getPoints(name, transform);
		if (index < 0 || index + 1 >= points.size())
			return null;
		FloatVector3 tangent = new FloatVector3(points.get(index + 1).x - points.get(index).x,
				points.get(index + 1).y - points.get(index).y, points.get(index + 1).z - points.get(index).z);
		if (tangent.lengthSquared() == 0)
			return null;
		tangent.normalize();
		return tangent;
	}

	/** Moves point {@code index} of the curve to the point. */
	public void apply(int index, Point32 point) {
		for (List<Point33> points : sets.values()) {
			if (index >= 0 && index < points.size())
				points.set(index, new Point33(point));
			return;
		}
	}
}
