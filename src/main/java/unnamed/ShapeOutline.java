package unnamed;

import gfx.Point32;

import java.util.ArrayList;
import java.util.List;

/** The outline of a planar shape in the world: its points in order. */
public class ShapeOutline {

	private final List<Point32> points;

	public ShapeOutline(List<Point32> points) {
		this.points = new ArrayList<>(points);
	}

	public List<Point32> getPoints() {
		return points;
	}
}
