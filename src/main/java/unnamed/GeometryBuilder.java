package unnamed;

import org.jogamp.java3d.GeometryArray;
import org.jogamp.java3d.LineArray;
import org.jogamp.vecmath.Color3f;
import org.jogamp.vecmath.Point3d;

/**
 * Builds the Java3D geometry of a point-cloud model for the 3D view: the outline (twelve edges) of the cloud's cube.
 */
public class GeometryBuilder {

	private Project mesh;

	public void setMesh(Project mesh) {
		this.mesh = mesh;
	}

	/**
	 * @param shaded whether the edges are coloured by height (blue at the bottom, red at the top); else white
	 * @return the geometry; null without a cloud
	 */
	public CloudGeometry build(boolean shaded) {
		if (mesh == null)
			return null;
		BlockStore cube = mesh.getStorage(false);
		if (!BlockStore.isValid(cube))
			return null;
		gfx.Point32 min = cube.getMin();
		gfx.Point32 max = cube.getMax();
		double[][] c = new double[8][];
		for (int i = 0; i < 8; i++)
			c[i] = new double[] { (i & 1) == 0 ? min.x : max.x, (i & 2) == 0 ? min.y : max.y, (i & 4) == 0 ? min.z : max.z };
		int[][] edges = { { 0, 1 }, { 2, 3 }, { 4, 5 }, { 6, 7 }, { 0, 2 }, { 1, 3 }, { 4, 6 }, { 5, 7 }, { 0, 4 },
				{ 1, 5 }, { 2, 6 }, { 3, 7 } };
		LineArray lines = new LineArray(edges.length * 2, GeometryArray.COORDINATES | GeometryArray.COLOR_3);
		lines.setCapability(GeometryArray.ALLOW_COLOR_WRITE);
		int v = 0;
		for (int[] edge : edges) {
			for (int end : edge) {
				double[] p = c[end];
				lines.setCoordinate(v, new Point3d(p[0], p[1], p[2]));
				float t = max.z > min.z ? (float) ((p[2] - min.z) / (max.z - min.z)) : 0.0F;
				lines.setColor(v, shaded ? new Color3f(t, 0.0F, 1.0F - t) : new Color3f(1.0F, 1.0F, 1.0F));
				v++;
			}
		}
		return new CloudGeometry(lines);
	}
}
