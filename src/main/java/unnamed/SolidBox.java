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


	/** The drawn faces of the box, two triangles each. */
	@Override
	public SceneNode render(Constraint3 view, Object owner) {
		double[][] c = new double[8][];
		for (int i = 0; i < 8; i++)
			c[i] = new double[] { (i & 1) == 0 ? min[0] : max[0], (i & 2) == 0 ? min[1] : max[1],
					(i & 4) == 0 ? min[2] : max[2] };
		// corner indexes of the faces -x, +x, -y, +y, -z, +z
		int[][] quads = { { 0, 2, 6, 4 }, { 1, 5, 7, 3 }, { 0, 4, 5, 1 }, { 2, 3, 7, 6 }, { 0, 1, 3, 2 },
				{ 4, 6, 7, 5 } };
		java.util.List<gfx.Point32> triangles = new java.util.ArrayList<>();
		for (int f = 0; f < 6; f++) {
			if (f >= faces.length || !faces[f])
				continue;
			int[] q = quads[f];
			for (int k : new int[] { q[0], q[1], q[2], q[0], q[2], q[3] })
				triangles.add(axes.toWorld(c[k][0], c[k][1], c[k][2]));
		}
		return trianglesNode(triangles, owner);
	}
}
