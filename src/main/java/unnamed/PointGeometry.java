package unnamed;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.jogamp.java3d.Geometry;
import org.jogamp.java3d.GeometryArray;
import org.jogamp.java3d.PointArray;

/**
 * The drawable points of a set of hits: a Java3D point array with the coordinates and, in the default style, the
 * colour of each hit; the hits themselves ({@link #source}) and the drawing priority.
 */
public class PointGeometry {

	/** The point array, or null when there are no points. */
	public final Geometry geometry;
	/** The drawing priority. */
	public final int priority;
	/** The hits drawn. */
	public final List<Hit> source;

	private final String label;

	/**
	 * The points of {@code hits} (at most {@code count}); with {@code style} {@link Settings3#DEFAULT_STYLE} each
	 * point in its own colour, else all white. {@code normals} and {@code byReference} ask for normals and for
	 * data kept by reference (neither is needed for points and both are ignored).
	 */
	public PointGeometry(Stream<Hit> hits, int count, int style, boolean normals, boolean byReference, int priority) {
		this.source = hits.limit(Math.max(count, 0)).collect(Collectors.toList());
		this.priority = priority;
		this.label = source.size() + " points";
		if (source.isEmpty()) {
			geometry = null;
			return;
		}
		PointArray points = new PointArray(source.size(), GeometryArray.COORDINATES | GeometryArray.COLOR_3);
		float[] xyz = new float[source.size() * 3];
		float[] rgb = new float[source.size() * 3];
		int i = 0;
		for (Hit h : source) {
			xyz[i] = (float) h.getX();
			xyz[i + 1] = (float) h.getY();
			xyz[i + 2] = (float) h.getZ();
			int c = style == Settings3.DEFAULT_STYLE ? h.getColor() : 0xFFFFFF;
			rgb[i] = ((c >> 16) & 0xFF) / 255F;
			rgb[i + 1] = ((c >> 8) & 0xFF) / 255F;
			rgb[i + 2] = (c & 0xFF) / 255F;
			i += 3;
		}
		points.setCoordinates(0, xyz);
		points.setColors(0, rgb);
		geometry = points;
	}

	/** A text naming the points (the user data of the drawn shape). */
	public String getLabel() {
		return label;
	}

	public boolean isValid() {
		return geometry != null;
	}
}
