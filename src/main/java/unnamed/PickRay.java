package unnamed;

import gfx.Point32;
import gfx.Range;
import gfx.Transform;
import gfx.Vector3;

/**
 * The pick rays of a pointer over a view, in an object's frame: from the eye through the pointer
 * ({@link #direction}) and through where the drag started ({@link #dragDirection}).
 */
public class PickRay {

	public final Point32 origin;
	public final Vector3 direction;
	public final Vector3 dragDirection;

	/**
	 * @param point the pointer (null: the drag start)
	 * @param dragStart where the drag started (null: the pointer)
	 * @param toWorld the transform of the object's frame into the world (null: the world frame)
	 */
	public PickRay(Constraint3 view, Range point, Range dragStart, Transform toWorld) {
		Range p = point != null ? point : dragStart;
		Range s = dragStart != null ? dragStart : point;
		Vector3 eyeDirection = new Vector3();
		Point32 eye = new Point32();
		view.getRay(eyeDirection, eye, new Vector3(), null);
		Vector3 d = view.toRay((int) p.x, (int) p.y, null);
		Vector3 dd = view.toRay((int) s.x, (int) s.y, null);
		if (toWorld != null) {
			Transform toLocal = new Transform(toWorld);
			toLocal.invert();
			gfx.Point33 e = new gfx.Point33(eye);
			toLocal.transform(e);
			eye.set(e);
			transformVector(toLocal, d);
			transformVector(toLocal, dd);
		}
		origin = eye;
		direction = d;
		dragDirection = dd;
	}

	/** As {@link #PickRay(Constraint3, Range, Range, Transform)}, in the frame of a context (null: the world). */
	public PickRay(Constraint3 view, Range point, Range dragStart, ContextSource context) {
		this(view, point, dragStart, context != null && context.isTransformed()
				? new Transform(context.getWorldMatrix(false)) : null);
	}

	private static void transformVector(Transform t, Vector3 v) {
		gfx.FloatVector3 f = new gfx.FloatVector3(v);
		t.transform(f);
		v.set(f);
		v.normalize();
	}

	/** The start of the pointer's ray (the eye). */
	public Point32 getNear() {
		return origin;
	}

	/** A far point of the pointer's ray. */
	public Point32 getFar() {
		Point32 far = new Point32(origin);
		far.scaleAdd(1000.0, direction, origin);
		return far;
	}
}
