package unnamed;

import gfx.Point32;

/** Finds the objects a new object is created against. */
public final class ObjectFactory {

	private ObjectFactory() {
	}

	/**
	 * The box of the workspace that holds the point (within the tolerance, in metres), other than the given item;
	 * null if there is none.
	 */
	public static ChildObject findChild(double tolerance, Constraint2 item, Point32 point, ProjectSettings settings) {
		Workspace workspace = Workspace.current();
		if (workspace == null || point == null) {
			return null;
		}
		for (Constraint2 candidate : workspace.getItems()) {
			if (candidate == item || !(candidate instanceof ChildObject)) {
				continue;
			}
			ChildObject box = (ChildObject) candidate;
			Point32 local = box.getAxes().toLocal(point);
			if (Math.abs(local.x) <= box.getDimX(false) / 2 + tolerance
					&& Math.abs(local.y) <= box.getDimY(false) / 2 + tolerance
					&& Math.abs(local.z) <= box.getDimZ(false) / 2 + tolerance) {
				return box;
			}
		}
		return null;
	}
}
