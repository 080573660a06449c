package gfx;

import org.jogamp.vecmath.Matrix3f;

/**
 * The 3x3 rotation and scale part of a Transform (org.jogamp.vecmath.Matrix3f), as read by Transform.getRotationScale.
 */
public class Quaternion extends Matrix3f {

	public Quaternion() {
		super();
	}
}
