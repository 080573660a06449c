package unnamed;

import geometry.Direction;

import gfx.Matrix3;
import gfx.Point32;

import org.jogamp.vecmath.AxisAngle4d;
import org.jogamp.vecmath.Point3d;
import org.jogamp.vecmath.Vector3d;

/**
 * Turns the selected scene object about an axis through the origin of its frame.
 */
public class RotateTransformer extends Transformer2 {

	public RotateTransformer(Axes axes, float scale) {
		super(axes, scale);
	}

	/** A rotation by {@code amount} (radians) about {@code direction} through the frame's origin. */
	@Override
	protected Matrix3 stepTransform(Direction direction, double amount) {
		Matrix3 m = new Matrix3();
		m.set(new AxisAngle4d(direction, amount));
		Point32 origin = getAxes().getOrigin();
		Point3d turned = new Point3d(origin);
		m.transform(turned);
		m.setTranslation(new Vector3d(origin.x - turned.x, origin.y - turned.y, origin.z - turned.z));
		return m;
	}
}
