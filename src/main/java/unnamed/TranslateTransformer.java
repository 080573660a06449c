package unnamed;

import geometry.Direction;

import gfx.Matrix3;

import org.jogamp.vecmath.Vector3d;

/**
 * Moves the selected scene object along an axis of its frame.
 */
public class TranslateTransformer extends Transformer2 {

	public TranslateTransformer(Axes axes, float scale) {
		super(axes, scale);
	}

	/** A translation by {@code amount} (a length) along {@code direction}. */
	@Override
	protected Matrix3 stepTransform(Direction direction, double amount) {
		Vector3d offset = new Vector3d(direction);
		offset.normalize();
		offset.scale(amount);
		Matrix3 m = new Matrix3();
		m.setIdentity();
		m.setTranslation(offset);
		return m;
	}
}
