package unnamed;

import gfx.Point32;
import gfx.Point33;

import java.util.ArrayList;
import java.util.List;

import org.jogamp.java3d.Appearance;
import org.jogamp.java3d.GeometryArray;
import org.jogamp.java3d.IndexedGeometryArray;
import org.jogamp.java3d.IndexedLineArray;
import org.jogamp.java3d.IndexedTriangleArray;
import org.jogamp.java3d.Shape3D;
import org.jogamp.vecmath.TexCoord2f;

import geometry.Position2;

/**
 * Builds the geometry of the scene items: circles in a frame's plane, the shafts of a frame's axes and
 * Java 3D shapes from stored surfaces.
 */
public class ShapeBuilder {

	/** {@code steps} points of the circle of the given radius around the frame's origin, in its x/y plane. */
	public static Point33[] buildCircle(Axes axes, double radius, int steps) {
		Point33[] points = new Point33[steps];
		for (int i = 0; i < steps; i++) {
			double a = 2 * Math.PI * i / steps;
			points[i] = new Point33(axes.toWorld(radius * Math.cos(a), radius * Math.sin(a), 0.0));
		}
		return points;
	}

	/**
	 * The triangles (three points each) of three unit-length shafts of the given radius along the frame's
	 * x, y and z axes, each a prism of {@code segments} sides starting at the origin.
	 */
	public static Point33[] tessellate(Axes axes, double radius, int segments) {
		List<Point33> triangles = new ArrayList<Point33>();
		for (int axis = 0; axis < 3; axis++) {
			for (int i = 0; i < segments; i++) {
				double a0 = 2 * Math.PI * i / segments, a1 = 2 * Math.PI * (i + 1) / segments;
				Point32 b0 = shaftPoint(axes, axis, radius, a0, 0.0), b1 = shaftPoint(axes, axis, radius, a1, 0.0);
				Point32 t0 = shaftPoint(axes, axis, radius, a0, 1.0), t1 = shaftPoint(axes, axis, radius, a1, 1.0);
				triangles.add(new Point33(b0));
				triangles.add(new Point33(b1));
				triangles.add(new Point33(t1));
				triangles.add(new Point33(b0));
				triangles.add(new Point33(t1));
				triangles.add(new Point33(t0));
			}
		}
		return triangles.toArray(new Point33[0]);
	}

	/** A point on the shaft along local axis {@code axis} (0 x, 1 y, 2 z) at angle a and length t. */
	private static Point32 shaftPoint(Axes axes, int axis, double radius, double a, double t) {
		double u = radius * Math.cos(a), v = radius * Math.sin(a);
		switch (axis) {
		case 0:
			return axes.toWorld(t, u, v);
		case 1:
			return axes.toWorld(v, t, u);
		default:
			return axes.toWorld(u, v, t);
		}
	}

	/**
	 * A shape over the positions: with {@code lines} the index pairs of {@code segments} are drawn as lines,
	 * else its index triples are filled triangles, textured over the positions' extent (the two largest
	 * spreads of their bounding box give the texture's s and t).
	 */
	public static Shape3D build(List<Position2> positions, int[] segments, Appearance appearance, boolean lines) {
		int n = positions.size();
		int count = lines ? segments.length - segments.length % 2 : segments.length - segments.length % 3;
		if (n == 0 || count == 0) {
			return new Shape3D(null, appearance);
		}
		IndexedGeometryArray geometry;
		if (lines) {
			geometry = new IndexedLineArray(n, GeometryArray.COORDINATES, count);
		} else {
			geometry = new IndexedTriangleArray(n, GeometryArray.COORDINATES | GeometryArray.TEXTURE_COORDINATE_2, count);
		}
		float[] min = { Float.MAX_VALUE, Float.MAX_VALUE, Float.MAX_VALUE };
		float[] max = { -Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE };
		for (int i = 0; i < n; i++) {
			Position2 p = positions.get(i);
			geometry.setCoordinate(i, p);
			float[] c = { p.x, p.y, p.z };
			for (int k = 0; k < 3; k++) {
				min[k] = Math.min(min[k], c[k]);
				max[k] = Math.max(max[k], c[k]);
			}
		}
		geometry.setCoordinateIndices(0, java.util.Arrays.copyOf(segments, count));
		if (!lines) {
			int flat = 0;
			for (int k = 1; k < 3; k++) {
				if (max[k] - min[k] < max[flat] - min[flat]) {
					flat = k;
				}
			}
			int s = flat == 0 ? 1 : 0, t = flat == 2 ? 1 : 2;
			for (int i = 0; i < n; i++) {
				Position2 p = positions.get(i);
				float[] c = { p.x, p.y, p.z };
				float ss = max[s] > min[s] ? (c[s] - min[s]) / (max[s] - min[s]) : 0f;
				float tt = max[t] > min[t] ? (c[t] - min[t]) / (max[t] - min[t]) : 0f;
				geometry.setTextureCoordinate(0, i, new TexCoord2f(ss, tt));
			}
			geometry.setTextureCoordinateIndices(0, 0, java.util.Arrays.copyOf(segments, count));
		}
		return new Shape3D(geometry, appearance);
	}
}
