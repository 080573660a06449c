package geometry;

import org.jogamp.vecmath.Point2d;

/**
 * A pair of angles or 2-D coordinates in double precision (org.jogamp.vecmath.Point2d).
 */
public class AngleResult extends Point2d {

	public AngleResult() {
		super();
	}

	public AngleResult(double x, double y) {
		super(x, y);
	}
}
