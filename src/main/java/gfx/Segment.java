package gfx;

import org.jogamp.vecmath.Point2d;
import org.jogamp.vecmath.Tuple2d;

/**
 * A 2-D point in double precision (org.jogamp.vecmath.Point2d), e.g. a mouse or pixel position.
 */
public class Segment extends Point2d {

	public Segment() {
		super();
	}

	public Segment(double x, double y) {
		super(x, y);
	}

	public Segment(Tuple2d t) {
		super(t);
	}
}
