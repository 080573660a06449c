package unnamed;

import java.util.ArrayList;
import java.util.List;

import gfx.Point32;
import gfx.Vector3;

/**
 * Takes two points; its value is the direction from the first to the second.
 */
public class PointInputHandler extends InputHandler {

	private final List<Point32> points = new ArrayList<Point32>();

	@Override
	public void process(HitEvent hit) {
		if (!isComplete())
			points.add(hit.toHit().getPoint());
	}

	@Override
	public boolean isComplete() {
		return points.size() >= 2;
	}

	@Override
	public int getPointCount() {
		return points.size();
	}

	/** The point taken {@code index}-th. */
	public Point32 getPoint(int index) {
		return points.get(index);
	}

	@Override
	public Object getResult() {
		return isComplete() ? VectorMath.difference(points.get(0), points.get(1)) : null;
	}
}
