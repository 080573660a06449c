package unnamed;

import gfx.Direction3;
import gfx.Point32;
import gfx.Transform;

import org.jogamp.vecmath.Point3f;
import org.jogamp.vecmath.Tuple3d;
import org.jogamp.vecmath.Tuple3f;

/**
 * Where a ray met a shape: the point in the shape's own coordinates, the surface normal there, the colour and
 * the shape's model transform (which takes the point into the world).
 */
public abstract class RayHit extends Hit {

	private Direction3 normal;
	private Transform transform;
	/** The part of the shape that was hit (face or side number). */
	protected int part;

	protected RayHit() {
		super(0, 0, 0, 0);
	}

	public void setPoint(float x, float y, float z, int part) {
		this.x = x;
		this.y = y;
		this.z = z;
		this.part = part;
	}

	public void setPoint(Tuple3d p) {
		x = p.x;
		y = p.y;
		z = p.z;
	}

	public void setColor(int color) {
		this.color = color;
	}

	public void setNormal(Tuple3f n) {
		normal = n == null ? null : new Direction3(n);
	}

	@Override
	public Direction3 getNormal() {
		return normal;
	}

	public void setTransform(Transform t) {
		transform = t;
	}

	/** The point in the shape's own coordinates. */
	public Point32 getLocalPoint() {
		return new Point32(x, y, z);
	}

	/** The point in the world (the local point under the model transform, if any). */
	@Override
	public Point32 getPoint() {
		if (transform == null) {
			return getLocalPoint();
		}
		Point3f p = new Point3f((float) x, (float) y, (float) z);
		transform.transform(p);
		return new Point32(p);
	}

	@Override
	public double getX() {
		return getPoint().x;
	}

	@Override
	public double getY() {
		return getPoint().y;
	}

	@Override
	public double getZ() {
		return getPoint().z;
	}
}
