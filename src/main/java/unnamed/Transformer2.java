package unnamed;

import geometry.Direction;

import gfx.Matrix3;
import gfx.Point32;
import gfx.Vector3;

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

	/** Starts a step edit of the entity in a mode (the measure tool takes this transformer's frame). */
	public void setMode(SceneEntity entity, StepMode mode, InputEvent event) {
		MeasureTool tool = MeasureTool.getInstance();
		tool.reset();
		tool.start(mode, this, entity, event);
	}

	/** One step of {@code amount} along or about {@code direction}: the tool's target transform. */
	public void move(SceneEntity entity, Direction direction, double amount, MeasureTool tool) {
		tool.setTarget(stepTransform(direction, amount));
		// the measured move: from the item's place to where the step takes it
		Point32 end = new Point32(tool.pointA);
		tool.getTarget().transform(end);
		tool.directionA = new Vector3(end);
		tool.directionA.sub(tool.pointA);
	}

	/** Applies a target transform to the entity (to the state the edit started from) and redraws it; ends the edit when asked. */
	public static void refresh(SceneEntity entity, Matrix3 target, boolean finish) {
		if (target != null) {
			entity.applyMatrixCommand(MeasureTool.getInstance().getState(), target);
		}
		entity.refresh();
		if (finish) {
			MeasureTool.getInstance().reset();
		}
	}
}
