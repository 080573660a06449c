package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jogamp.java3d.Geometry;
import org.jogamp.java3d.Shape3D;

/** Small helpers on lists of child names and on the geometry of Java3D shapes. */
public final class Nodes {

	private Nodes() {
	}

	/** The items of both lists, in order. */
	public static <T> List<T> concat(List<? extends T> first, List<? extends T> second) {
		List<T> all = new ArrayList<>(first);
		all.addAll(second);
		return all;
	}

	/** A list of one item. */
	public static <T> List<T> listOf(T item) {
		return Collections.singletonList(item);
	}

	/** Gives the shape the geometry: one {@link Geometry} or a list of them. */
	public static void attachGeometry(Shape3D shape, Object geometry) {
		shape.removeAllGeometries();
		if (geometry instanceof Geometry) {
			shape.addGeometry((Geometry) geometry);
		} else if (geometry instanceof List) {
			for (Object g : (List<?>) geometry) {
				shape.addGeometry((Geometry) g);
			}
		}
	}
}
