package gfx;

import org.jogamp.vecmath.Point3d;

/**
 * A point with a packed RGB colour (a coloured sample of a point cloud).
 */
public class ColoredPoint extends Point3d {

	private static final long serialVersionUID = 1L;

	/** The colour as 0xRRGGBB. */
	public final int rgb;

	public ColoredPoint(double x, double y, double z, int rgb) {
		super(x, y, z);
		this.rgb = rgb;
	}
}
