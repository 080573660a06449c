package unnamed;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import gfx.Matrix3;
import gfx.Pixel;
import gfx.Point32;
import gfx.Range;
import gfx.Vector3;
import gfx.Vector4;

/**
 * Projection between 3-D points and equirectangular (panorama) images. Angles follow
 * {@link AngleConverter#toDirection}; in a panorama image column 0 is longitude 2&pi; (decreasing to the right),
 * row 0 is the zenith.
 */
public class Projector {

	/** Keys of the result of {@link #solve}. */
	public static final String INCLINE = "incline", YAW = "yaw", RANGES = "ranges", POSITION = "position", TRACE = "path";

	/** Points sampled along a line for its trace. */
	private static final int TRACE_STEPS = 200;

	private Projector() {
	}

	/** Longitude and latitude (radians) of the direction of {@code (x, y, z)}. */
	private static Range toAngles(double x, double y, double z) {
		double lon = Math.atan2(y, x);
		if (lon < 0) {
			lon += 2 * Math.PI;
		}
		double r = Math.sqrt(x * x + y * y + z * z);
		return new Range(lon, r == 0 ? 0 : Math.asin(z / r));
	}

	/** The pixel position of the direction of {@code (x, y, z)} in a {@code width} x {@code height} panorama. */
	public static Range toPixel(double x, double y, double z, int width, int height) {
		Range angles = toAngles(x, y, z);
		double px = width * (1 - angles.x / (2 * Math.PI));
		return new Range(px >= width ? px - width : px, height * (0.5 - angles.y / Math.PI));
	}

	/**
	 * The pixel of the angles {@code angles} (longitude, latitude) on a {@code width} x {@code height} screen
	 * (longitude increasing to the right from column 0, zenith on row 0).
	 */
	public static Pixel toScreen(Range angles, int width, int height) {
		Pixel pixel = new Pixel();
		pixel.x = Math.floorMod((int) (width * angles.x / (2 * Math.PI)), width);
		pixel.y = Math.min(height - 1, Math.max(0, (int) (height * (0.5 - angles.y / Math.PI))));
		return pixel;
	}

	/**
	 * The colour of the panorama {@code image} in {@code direction}, given in the viewer frame (y up,
	 * x to the left); {@code size} is the panorama's full width, which the image may be a scaled copy of.
	 */
	public static Color sampleColor(Vector3 direction, BufferedImage image, int size, Object options) {
		Range pixel = toPixel(-direction.x, direction.z, direction.y, size, size / 2);
		int x = Math.min(image.getWidth() - 1, (int) (pixel.x * image.getWidth() / size));
		int y = Math.min(image.getHeight() - 1, Math.max(0, (int) (pixel.y * image.getHeight() / (size / 2))));
		return new Color(image.getRGB(x, y), true);
	}

	/**
	 * Projects the line from {@code a} to {@code b} (world) into the panorama of the frame {@code transform}
	 * ({@code inverse} is its inverse).
	 *
	 * @return {@link #INCLINE}: angle of the plane through the viewer and the line to the horizontal;
	 *         {@link #YAW}: heading of the line; {@link #RANGES}: angles of both ends (Range[2]);
	 *         {@link #POSITION}: the point of the line nearest to the viewer; {@link #TRACE}: angles along the line
	 */
	public static ConfigStore2<String, Object> solve(int width, int height, Matrix3 transform, Matrix3 inverse, Point32 a,
			Point32 b) {
		Point32 pa = new Point32(a);
		Point32 pb = new Point32(b);
		inverse.transform(pa);
		inverse.transform(pb);
		Vector3 normal = new Vector3();
		normal.cross(new Vector3(pa), new Vector3(pb));
		double incline = normal.length() == 0 ? 0 : Math.acos(Math.abs(normal.z) / normal.length());
		Vector3 direction = new Vector3(pb);
		direction.sub(pa);
		double yaw = Math.atan2(direction.y, direction.x);
		double t = direction.lengthSquared() == 0 ? 0 : -new Vector3(pa).dot(direction) / direction.lengthSquared();
		t = Math.max(0, Math.min(1, t));
		Point32 nearest = new Point32(pa.x + t * direction.x, pa.y + t * direction.y, pa.z + t * direction.z);
		transform.transform(nearest);
		ArrayList<Range> trace = new ArrayList<>();
		for (int i = 0; i <= TRACE_STEPS; i++) {
			double s = (double) i / TRACE_STEPS;
			trace.add(toAngles(pa.x + s * direction.x, pa.y + s * direction.y, pa.z + s * direction.z));
		}
		ConfigStore2<String, Object> result = new ConfigStore2<>();
		result.put(INCLINE, incline);
		result.put(YAW, yaw);
		result.put(RANGES, new Range[] { toAngles(pa.x, pa.y, pa.z), toAngles(pb.x, pb.y, pb.z) });
		result.put(POSITION, nearest);
		result.put(TRACE, trace);
		return result;
	}

	/**
	 * The angular extent of {@code points} (world) seen from the frame {@code transform}: (smallest longitude,
	 * largest longitude, smallest latitude, largest latitude), in radians.
	 */
	public static Vector4 solveAll(int width, int height, Matrix3 transform, Matrix3 inverse, List<Point32> points) {
		Vector4 extent = new Vector4(Double.MAX_VALUE, -Double.MAX_VALUE, Double.MAX_VALUE, -Double.MAX_VALUE);
		for (Point32 point : points) {
			Point32 p = new Point32(point);
			inverse.transform(p);
			Range angles = toAngles(p.x, p.y, p.z);
			extent.x = Math.min(extent.x, angles.x);
			extent.y = Math.max(extent.y, angles.x);
			extent.z = Math.min(extent.z, angles.y);
			extent.w = Math.max(extent.w, angles.y);
		}
		return extent;
	}

	/** The pixel ray of column {@code x}, row {@code y} of a {@code width} x {@code height} panorama. */
	public static Point32 ray(double x, double y, int width, int height) {
		Point32 d = new Point32();
		AngleConverter.toDirection(2 * Math.PI * (1 - x / width), Math.PI * (0.5 - y / height), d);
		return d;
	}

	/** Distance along the ray {@code d} from the origin to the triangle, or -1 if missed (both sides count). */
	public static double intersect(Point32 d, Point32 p0, Point32 p1, Point32 p2) {
		Vector3 e1 = new Vector3(p1);
		e1.sub(p0);
		Vector3 e2 = new Vector3(p2);
		e2.sub(p0);
		Vector3 dir = new Vector3(d);
		Vector3 p = new Vector3();
		p.cross(dir, e2);
		double det = e1.dot(p);
		if (Math.abs(det) < 1e-12) {
			return -1;
		}
		Vector3 s = new Vector3(p0);
		s.negate();
		double u = s.dot(p) / det;
		if (u < 0 || u > 1) {
			return -1;
		}
		Vector3 q = new Vector3();
		q.cross(s, e1);
		double v = dir.dot(q) / det;
		if (v < 0 || u + v > 1) {
			return -1;
		}
		double t = e2.dot(q) / det;
		return t > 0 ? t : -1;
	}

	/** The unit ray of the panorama pixel (x, y) of a {@code width} x {@code height} panorama, into {@code out}. */
	public static void pixelToDirection(double x, double y, int width, int height, gfx.FloatVector3 out) {
		Point32 d = ray(x, y, width, height);
		out.set((float) d.x, (float) d.y, (float) d.z);
	}
}
