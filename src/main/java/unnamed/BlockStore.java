package unnamed;

import gfx.Point32;

import org.jogamp.vecmath.Vector3f;

/**
 * An axis-aligned box grown by the points added to it. Also the placement of a model: its translation
 * ({@link #set}, {@link #getPosition}) and its Euler angles ({@link #setRotation}, {@link #getRotation}).
 */
public class BlockStore {

	private final Vector3f position = new Vector3f();
	private final Vector3f rotation = new Vector3f();

	private double minX = Double.POSITIVE_INFINITY, minY = Double.POSITIVE_INFINITY, minZ = Double.POSITIVE_INFINITY;
	private double maxX = Double.NEGATIVE_INFINITY, maxY = Double.NEGATIVE_INFINITY, maxZ = Double.NEGATIVE_INFINITY;

	/** The frame the box is measured in (null: world coordinates). */
	private Axes frame;

	public BlockStore() {
	}

	/** An empty box measured in a frame: the points added to it count by their local coordinates. */
	public BlockStore(Axes frame) {
		this.frame = frame;
	}

	/** Grows the box to hold the points (in its frame's coordinates when it has one). */
	public void add(java.util.List<gfx.Point33> points) {
		if (points == null)
			return;
		for (gfx.Point33 p : points) {
			if (frame != null) {
				Point32 local = frame.toLocal(new Point32(p));
				add(local.x, local.y, local.z);
			} else {
				add(p.x, p.y, p.z);
			}
		}
	}

	/** The box, in {@code frame}'s coordinates, of the w x h rectangle centred on {@code own}'s origin in its plane. */
	public static BlockStore fromFrame(Axes own, Axes frame, double w, double h) {
		BlockStore box = new BlockStore(frame);
		if (own != null && frame != null)
			box.add(own.outline(0, 0, 0, w, h));
		return box;
	}

	/** Sets the translation. */
	public void set(float x, float y, float z) {
		position.set(x, y, z);
	}

	/** Sets the Euler angles. */
	public void setRotation(float x, float y, float z) {
		rotation.set(x, y, z);
	}

	public Vector3f getPosition() {
		return position;
	}

	public Vector3f getRotation() {
		return rotation;
	}

	public void add(double x, double y, double z) {
		minX = Math.min(minX, x);
		minY = Math.min(minY, y);
		minZ = Math.min(minZ, z);
		maxX = Math.max(maxX, x);
		maxY = Math.max(maxY, y);
		maxZ = Math.max(maxZ, z);
	}

	/** Empties the box before points are collected into it. */
	public void prepare() {
		minX = minY = minZ = Double.POSITIVE_INFINITY;
		maxX = maxY = maxZ = Double.NEGATIVE_INFINITY;
	}

	/** Copies the lowest and the highest corner of the box into the two points. */
	public void getBounds(org.jogamp.vecmath.Tuple3d min, org.jogamp.vecmath.Tuple3d max) {
		min.set(minX, minY, minZ);
		max.set(maxX, maxY, maxZ);
	}

	public void addPoint(Point32 p) {
		add(p.x, p.y, p.z);
	}

	public void add(gfx.Point3 p) {
		add(p.getX(), p.getY(), p.getZ());
	}

	/** Takes the points the store describes. */
	public void setSource(java.util.List<? extends Hit> points) {
		addAll(points);
	}

	/** Grows the box to hold the hits (in its frame's coordinates when it has one). */
	public void addAll(java.util.List<? extends Hit> hits) {
		for (Hit h : hits) {
			if (frame != null) {
				add(frame.localX(h.getX(), h.getY(), h.getZ()), frame.localY(h.getX(), h.getY(), h.getZ()),
						frame.localZ(h.getX(), h.getY(), h.getZ()));
			} else {
				add(h.getX(), h.getY(), h.getZ());
			}
		}
	}

	public double getSizeX() {
		return getWidth();
	}

	public double getSizeY() {
		return getHeight();
	}

	public double getSizeZ() {
		return maxZ >= minZ ? maxZ - minZ : 0.0;
	}

	/** The extents along x, y and z. */
	public gfx.Point33 getSize() {
		return new gfx.Point33((float) getSizeX(), (float) getSizeY(), (float) getSizeZ());
	}

	public Point32 getMin() {
		return new Point32(minX, minY, minZ);
	}

	public Point32 getMax() {
		return new Point32(maxX, maxY, maxZ);
	}

	public Point32 getCenter() {
		return G();
	}

	/** The 8 corners (x fastest, then y, then z). */
	public gfx.Point33[] getCorners(boolean unused) {
		gfx.Point33[] corners = new gfx.Point33[8];
		for (int i = 0; i < 8; i++) {
			corners[i] = new gfx.Point33((float) ((i & 1) == 0 ? minX : maxX), (float) ((i & 2) == 0 ? minY : maxY),
					(float) ((i & 4) == 0 ? minZ : maxZ));
		}
		return corners;
	}

	/** Extent along x (0 when empty). */
	public double getWidth() {
		return maxX >= minX ? maxX - minX : 0.0;
	}

	/** Extent along y (0 when empty). */
	public double getHeight() {
		return maxY >= minY ? maxY - minY : 0.0;
	}

	private boolean isEmpty() {
		return !(maxX >= minX && maxY >= minY && maxZ >= minZ);
	}

	/** True when the box holds at least one point. */
	public static boolean k(BlockStore box) {
		return box != null && !box.isEmpty();
	}

	/** A copy of the box. */
	public static BlockStore o(BlockStore box) {
		BlockStore copy = new BlockStore();
		copy.minX = box.minX;
		copy.minY = box.minY;
		copy.minZ = box.minZ;
		copy.maxX = box.maxX;
		copy.maxY = box.maxY;
		copy.maxZ = box.maxZ;
		return copy;
	}

	/** The centre of the box. */
	public Point32 G() {
		return isEmpty() ? new Point32() : new Point32((minX + maxX) / 2, (minY + maxY) / 2, (minZ + maxZ) / 2);
	}

	/** The longest side of the box. */
	public double N() {
		return isEmpty() ? 0.0 : Math.max(maxX - minX, Math.max(maxY - minY, maxZ - minZ));
	}

	/** Moves the box so that its centre is at p (keeping its size). */
	public void a(Point32 p) {
		double hx = isEmpty() ? 0 : (maxX - minX) / 2, hy = isEmpty() ? 0 : (maxY - minY) / 2, hz = isEmpty() ? 0 : (maxZ - minZ) / 2;
		minX = p.x - hx;
		maxX = p.x + hx;
		minY = p.y - hy;
		maxY = p.y + hy;
		minZ = p.z - hz;
		maxZ = p.z + hz;
	}

	/** Makes the box a cube of half side {@code half} around its centre. */
	public void a(double half) {
		Point32 c = G();
		minX = c.x - half;
		maxX = c.x + half;
		minY = c.y - half;
		maxY = c.y + half;
		minZ = c.z - half;
		maxZ = c.z + half;
	}

	@Override
	public String toString() {
		return "[" + minX + ", " + minY + ", " + minZ + "] - [" + maxX + ", " + maxY + ", " + maxZ + "]";
	}

	/** True when the box holds at least one point (same as {@link #k(BlockStore)}). */
	public static boolean isValid(BlockStore box) {
		return k(box);
	}

	/** Whether the two boxes overlap. */
	public boolean intersects(BlockStore other) {
		if (isEmpty() || other == null || other.isEmpty())
			return false;
		return minX <= other.maxX && other.minX <= maxX && minY <= other.maxY && other.minY <= maxY
				&& minZ <= other.maxZ && other.minZ <= maxZ;
	}

	/** The corner {@code index} of the box (numbered as in {@link #getCorners(boolean)}). */
	public Point32 getExtent(int index, boolean unused) {
		return new Point32(getCorners(unused)[index & 7]);
	}

	/** The longest side of the box (same as {@link #N()}). */
	public double getScale() {
		return N();
	}

	/** Grows the box to hold the point. */
	public void include(double x, double y, double z) {
		add(x, y, z);
	}

	/** Whether the box holds at least one point. */
	public boolean isDefined() {
		return minX <= maxX && minY <= maxY && minZ <= maxZ;
	}

	/** Grows the box to hold the point (single precision). */
	public void include(org.jogamp.vecmath.Tuple3f p) {
		add(p.x, p.y, p.z);
	}

	/** Same as {@link #isDefined()}. */
	public boolean isValid() {
		return isDefined();
	}

	/** Grows the box to hold another box (an empty one changes nothing). */
	public void include(BlockStore other) {
		if (other != null && other.isDefined()) {
			add(other.minX, other.minY, other.minZ);
			add(other.maxX, other.maxY, other.maxZ);
		}
	}
}
