package gfx;

import org.jogamp.vecmath.Point2d;

/**
 * A 2-D point in double precision (org.jogamp.vecmath.Point2d).
 */
public class Range extends Point2d {

	public Range(double x, double y) {
		super(x, y);
	}
}
