package unnamed;

/** A box solid of a planar shape: its frame, its extent in it and which of its six faces are drawn. */
public class SolidBox extends Constraint2 {

	private final Callback model;
	private Axes axes = new Axes();
	private final double[] min = new double[3];
	private final double[] max = new double[3];
	private boolean[] faces = new boolean[6];

	public SolidBox(Session session, Callback model) {
		this.model = model;
	}

	/** Places the box: its frame and its corners in that frame. */
	public void setBounds(Axes axes, double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
		this.axes = axes;
		min[0] = Math.min(minX, maxX);
		min[1] = Math.min(minY, maxY);
		min[2] = Math.min(minZ, maxZ);
		max[0] = Math.max(minX, maxX);
		max[1] = Math.max(minY, maxY);
		max[2] = Math.max(minZ, maxZ);
		anchor = axes.toWorld(0.5 * (min[0] + max[0]), 0.5 * (min[1] + max[1]), 0.5 * (min[2] + max[2]));
		dirty = true;
	}

	/** Which faces are drawn (-x, +x, -y, +y, -z, +z). */
	public void setFaces(boolean[] faces) {
		this.faces = faces.clone();
		dirty = true;
	}

	/** The distance of a point from the box (0 inside). */
	@Override
	public double distanceTo(double x, double y, double z) {
		gfx.Point32 p = axes.toLocal(new gfx.Point32(x, y, z));
		double dx = Math.max(0, Math.max(min[0] - p.x, p.x - max[0]));
		double dy = Math.max(0, Math.max(min[1] - p.y, p.y - max[1]));
		double dz = Math.max(0, Math.max(min[2] - p.z, p.z - max[2]));
		return Math.sqrt(dx * dx + dy * dy + dz * dz);
	}
}
