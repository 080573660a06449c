package unnamed;

import java.util.ArrayList;
import java.util.List;

import gfx.Point32;
import gfx.Point33;

/** The outlines of the planar shapes in the world: from their points, or from a frame and a size. */
public class Outlines {

	/** The number of points of a circular outline. */
	private static final int ARC_STEPS = 32;

	/** The outline through the points, in order. {@code frame}: unused (the points are in the world). */
	public static ShapeOutline fromPoints(List<Point33> points, Axes frame) {
		List<Point32> list = new ArrayList<>();
		if (points != null)
			for (Point33 p : points)
				list.add(new Point32(p));
		return new ShapeOutline(list);
	}

	/** The rectangle of {@code width} by {@code height} centred on the frame's origin. */
	public static ShapeOutline fromSize(Axes frame, double width, double height) {
		return new ShapeOutline(rectangle(frame, width, height));
	}

	/** The circle of {@code radius} about the frame's origin. */
	public static ShapeOutline fromSize(Axes frame, double radius) {
		return new ShapeOutline(circle(frame, radius));
	}

	/**
	 * The outline joining two rectangles (one on each frame): the first's corners followed by the second's in
	 * reverse order; {@code open}: the outline is not closed back to its first point.
	 */
	public static ShapeOutline fromSize(Axes frameA, double widthA, double heightA, Axes frameB, double widthB,
			double heightB, boolean open) {
		return join(rectangle(frameA, widthA, heightA), rectangle(frameB, widthB, heightB), open);
	}

	/** The outline joining two circles (one on each frame), as {@link #fromSize(Axes, double, double, Axes, double, double, boolean)}. */
	public static ShapeOutline fromSize(Axes frameA, double radiusA, Axes frameB, double radiusB, boolean open) {
		return join(circle(frameA, radiusA), circle(frameB, radiusB), open);
	}

	private static ShapeOutline join(List<Point32> a, List<Point32> b, boolean open) {
		List<Point32> list = new ArrayList<>(a);
		for (int i = b.size() - 1; i >= 0; i--)
			list.add(b.get(i));
		if (!open && !list.isEmpty())
			list.add(new Point32(list.get(0)));
		return new ShapeOutline(list);
	}

	private static List<Point32> rectangle(Axes frame, double width, double height) {
		List<Point32> list = new ArrayList<>();
		if (frame != null)
			for (Point33 p : frame.outline(0, 0, 0, width, height))
				list.add(new Point32(p));
		return list;
	}

	private static List<Point32> circle(Axes frame, double radius) {
		List<Point32> list = new ArrayList<>();
		if (frame != null)
			for (int i = 0; i < ARC_STEPS; i++) {
				double a = 2 * Math.PI * i / ARC_STEPS;
				list.add(frame.toWorld(radius * Math.cos(a), radius * Math.sin(a), 0));
			}
		return list;
	}
}
