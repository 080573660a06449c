package unnamed;

import geometry.Direction;

import gfx.Matrix3;

/**
 * A step transform of the selected scene object in a frame ({@link Axes}): moving it along an axis
 * ({@link TranslateTransformer}) or turning it about one ({@link RotateTransformer}). The scale is the size of
 * the handle the measure tool draws.
 */
public abstract class Transformer2 {

	private final Axes axes;
	private final float scale;

	protected Transformer2(Axes axes, float scale) {
		this.axes = axes;
		this.scale = scale;
	}

	/** The frame whose axes the steps follow. */
	public Axes getAxes() {
		return axes;
	}

	/** The size of the drawn handle. */
	public float getScale() {
		return scale;
	}

	/** The transform of one step of {@code amount} along (translation) or about (rotation) {@code direction}. */
	protected abstract Matrix3 stepTransform(Direction direction, double amount);
}
