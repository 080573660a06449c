package unnamed;

import gfx.Matrix3;
import gfx.Point3;
import gfx.Point32;
import gfx.Point33;
import gfx.PointRef;
import gfx.Transform;
import gfx.Vector3;

import org.jogamp.java3d.Canvas3D;

/**
 * A scene object that can be drawn, picked and moved in the views: its visibility, its elements (points,
 * edges, faces) and their picking, its transform and its bounds, and the distance and box tests in the
 * coordinates of another model ({@code toObject}: the transform from those coordinates into the object's).
 */
public interface Pickable {

	boolean canHandle(AudioDevice device);

	boolean isVisibleNow();

	boolean isMovable();

	void setVisible(boolean visible);

	boolean handleEvent(ViewMode2 view);

	boolean isTransparent();

	boolean matches(FrameLoader handle);

	int pickElement(int x, int y, Constraint3 constraint, Point32 point, double tolerance);

	int pickEdge(int x, int y, Constraint3 constraint, Point32 point, double tolerance);

	int pickFace(int x, int y, Constraint3 constraint, Point32 point, double tolerance);

	int pickWithContext(int x, int y, PickResult context, Constraint3 constraint, Point32 point, Vector3 vector,
			double tolerance);

	int getMaxIndex();

	PointRef getPointAt(int index, Constraint3 constraint);

	int getDrawOrder(Canvas3D canvas);

	boolean isPicked(int x, int y, Constraint3 constraint);

	void drawLayer(int layer, Canvas3D canvas);

	boolean isLayerEnabled(int layer);

	boolean canDrawWith(GeometryOverlay overlay, Constraint3 constraint);

	void setHighlighted(boolean highlighted);

	boolean isEditing();

	/** The point {@code index} (world: in world coordinates). */
	Point33 getPointCoord(int index, boolean world);

	/** Moves the object so that its current point is at the point; returns whether it moved. */
	boolean getPointCoordMoved(Point33 point, boolean undoable);

	/** Moves the object by the point's position. */
	void applyPoint(Point3 point, boolean undoable);

	int getCount();

	int getCurrentIndex();

	void setCurrentIndex(int index);

	boolean canHandleMode(StepMode mode, Constraint3 constraint);

	Transform getMatrixCopy();

	Transform getTransformCopy();

	Transform getMatrix();

	Transform getInverseMatrix();

	/** Sets the object's matrix after a change of its pivot. */
	void updateAfterPivot(Transform matrix);

	/** The object's matrix in its model. */
	Matrix3 getBaseMatrix();

	/** The object's matrix from its model into the world. */
	Matrix3 getMatrixBase();

	/** The origin of the object (null: none yet). */
	Point33 getOrigin();

	BlockStore getBounds();

	BlockStore getRawBounds();

	BlockStore getExtendedBounds();

	/** The bounds of the object in the frame of the axes. */
	BlockStore getBoxFor(Axes axes);

	default boolean isPointInside(double x, double y, double z, Matrix3 toObject) {
		Point32 p = new Point32(x, y, z);
		if (toObject != null)
			toObject.transform(p);
		BlockStore box = getBounds();
		if (!BlockStore.isValid(box))
			return false;
		Point32 min = box.getMin();
		Point32 max = box.getMax();
		return p.x >= min.x && p.x <= max.x && p.y >= min.y && p.y <= max.y && p.z >= min.z && p.z <= max.z;
	}

	default boolean isPointOutside(double x, double y, double z, Matrix3 toObject) {
		return !isPointInside(x, y, z, toObject);
	}

	default boolean isVertexHitAt(Point32 point, Matrix3 toObject) {
		return distanceToVertex(point, toObject) <= 0.0;
	}

	default boolean isBoxHitAt(BlockStore box, Matrix3 toObject) {
		BlockStore own = getBounds();
		return BlockStore.isValid(own) && own.intersects(toObjectBox(box, toObject));
	}

	default double distanceToVertex(Point32 point, Matrix3 toObject) {
		return Math.sqrt(distanceToVertexSq(point, toObject));
	}

	default double distanceToVertexSq(Point32 point, Matrix3 toObject) {
		Point32 p = new Point32(point);
		if (toObject != null)
			toObject.transform(p);
		double best = Double.POSITIVE_INFINITY;
		for (int i = 0; i < getCount(); i++) {
			Point33 v = getPointCoord(i, false);
			if (v != null)
				best = Math.min(best, p.distanceSquared(new Point32(v)));
		}
		return best;
	}

	default double distanceToPoint(double x, double y, double z, Matrix3 toObject) {
		return Math.sqrt(distanceToPointSq(x, y, z, toObject));
	}

	default double distanceToPointSq(double x, double y, double z, Matrix3 toObject) {
		return distanceToVertexSq(new Point32(x, y, z), toObject);
	}

	default boolean isBoxWithinAt(BlockStore box, Matrix3 toObject) {
		BlockStore other = toObjectBox(box, toObject);
		BlockStore own = getBounds();
		if (!BlockStore.isValid(own) || !BlockStore.isValid(other))
			return false;
		Point32 min = own.getMin();
		Point32 max = own.getMax();
		Point32 omin = other.getMin();
		Point32 omax = other.getMax();
		return min.x >= omin.x && min.y >= omin.y && min.z >= omin.z && max.x <= omax.x && max.y <= omax.y
				&& max.z <= omax.z;
	}

	default boolean isBoxTouchingAt(BlockStore box, Matrix3 toObject) {
		return isBoxHitAt(box, toObject);
	}

	default BoxDistance getBoxDistanceAt(BlockStore box, Matrix3 toObject) {
		return new BoxDistance(getBounds(), toObjectBox(box, toObject), false);
	}

	default BoxDistance getBoxDistanceSq(BlockStore box, Matrix3 toObject) {
		return new BoxDistance(getBounds(), toObjectBox(box, toObject), true);
	}

	/** The box in the object's coordinates (its transformed corners). */
	private static BlockStore toObjectBox(BlockStore box, Matrix3 toObject) {
		if (toObject == null || !BlockStore.isValid(box))
			return box;
		BlockStore result = new BlockStore();
		for (Point33 corner : box.getCorners(false)) {
			Point32 p = new Point32(corner);
			toObject.transform(p);
			result.addPoint(p);
		}
		return result;
	}
}
