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

	/** Gives the shape the geometries (its former ones are removed). */
	public static void setGeometries(org.jogamp.java3d.Shape3D shape, java.util.List<org.jogamp.java3d.Geometry> geometries) {
		shape.removeAllGeometries();
		if (geometries != null) {
			for (org.jogamp.java3d.Geometry g : geometries) {
				shape.addGeometry(g);
			}
		}
	}

	/**
	 * The triangulated faces of a prism: the base polygon (with its holes), the polygon moved by the height along
	 * its normal, and the sides between them. Faces are numbered 0 (base), 1..n (the side from vertex i-1 to i) and
	 * n+1 (top); {@code faces} lists those to build (null: all).
	 */
	public static java.util.List<org.jogamp.java3d.Geometry> buildPrism(java.util.List<gfx.Point33> base,
			java.util.List<PolygonLoop> holes, float height, java.util.List<Integer> faces) {
		java.util.List<org.jogamp.java3d.Geometry> result = new java.util.ArrayList<>();
		int n = base == null ? 0 : base.size();
		if (n < 3) {
			return result;
		}
		gfx.Vector3 normal = PolygonUtils.normal(base);
		java.util.List<gfx.Point33> top = new java.util.ArrayList<>();
		for (gfx.Point33 p : base) {
			top.add(VectorMath.offset(p, new gfx.FloatVector3(normal), height));
		}
		java.util.List<java.util.List<gfx.Point33>> topHoles = new java.util.ArrayList<>();
		java.util.List<java.util.List<gfx.Point33>> baseHoles = new java.util.ArrayList<>();
		if (holes != null) {
			for (PolygonLoop loop : holes) {
				baseHoles.add(PolygonUtils.reverse(loop.getVertices(), 0));
				java.util.List<gfx.Point33> moved = new java.util.ArrayList<>();
				for (gfx.Point33 p : loop.getVertices()) {
					moved.add(VectorMath.offset(p, new gfx.FloatVector3(normal), height));
				}
				topHoles.add(moved);
			}
		}
		if (faces == null || faces.contains(0)) {
			result.add(polygon(PolygonUtils.reverse(base, 0), baseHoles));
		}
		for (int i = 1; i <= n; i++) {
			if (faces == null || faces.contains(i)) {
				gfx.Point33 a = base.get(i - 1), b = base.get(i % n);
				java.util.List<gfx.Point33> quad = java.util.Arrays.asList(a, b, top.get(i % n), top.get(i - 1));
				result.add(polygon(quad, java.util.Collections.emptyList()));
			}
		}
		if (faces == null || faces.contains(n + 1)) {
			result.add(polygon(top, topHoles));
		}
		return result;
	}

	/** A triangulated polygon with holes, with normals. */
	private static org.jogamp.java3d.Geometry polygon(java.util.List<gfx.Point33> outline,
			java.util.List<java.util.List<gfx.Point33>> holes) {
		java.util.List<java.util.List<gfx.Point33>> loops = new java.util.ArrayList<>();
		loops.add(outline);
		loops.addAll(holes);
		int count = 0;
		for (java.util.List<gfx.Point33> loop : loops) {
			count += loop.size();
		}
		org.jogamp.vecmath.Point3f[] coords = new org.jogamp.vecmath.Point3f[count];
		int[] strips = new int[loops.size()];
		int k = 0;
		for (int i = 0; i < loops.size(); i++) {
			strips[i] = loops.get(i).size();
			for (gfx.Point33 p : loops.get(i)) {
				coords[k++] = new org.jogamp.vecmath.Point3f(p);
			}
		}
		org.jogamp.java3d.utils.geometry.GeometryInfo info = new org.jogamp.java3d.utils.geometry.GeometryInfo(
				org.jogamp.java3d.utils.geometry.GeometryInfo.POLYGON_ARRAY);
		info.setCoordinates(coords);
		info.setStripCounts(strips);
		info.setContourCounts(new int[] { loops.size() });
		new org.jogamp.java3d.utils.geometry.NormalGenerator().generateNormals(info);
		return info.getGeometryArray();
	}
}
