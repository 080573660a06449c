package gfx;

import org.jogamp.vecmath.Point2i;
import org.jogamp.vecmath.Tuple2i;

/**
 * A 2-D point with int coordinates (org.jogamp.vecmath.Point2i).
 */
public class Point2 extends Point2i {

	public Point2() {
		super();
	}

	public Point2(int x, int y) {
		super(x, y);
	}

	public Point2(Tuple2i t) {
		super(t);
	}
}
