package unnamed;

import gfx.Point33;

import java.util.ArrayList;
import java.util.List;

/** A closed loop of vertices: an outline or a hole of a polygon. */
public class PolygonLoop {

	private final List<Point33> vertices;

	public PolygonLoop(List<Point33> vertices) {
		this.vertices = new ArrayList<>(vertices);
	}

	public List<Point33> getVertices() {
		return vertices;
	}
}
