package unnamed;

import org.jogamp.java3d.GeometryArray;
import org.jogamp.vecmath.Color3f;

/**
 * The Java3D geometry of a point-cloud model ({@link ProjectConfig#buildGeometry(boolean)}).
 */
public class CloudGeometry {

	private final GeometryArray geometry;

	public CloudGeometry(GeometryArray geometry) {
		this.geometry = geometry;
	}

	public GeometryArray getGeometry() {
		return geometry;
	}

	/** Gives every vertex the colour of the first one. */
	public void applyFlatColoring() {
		int count = geometry.getVertexCount();
		if (count == 0)
			return;
		Color3f first = new Color3f();
		geometry.getColor(0, first);
		for (int i = 1; i < count; i++)
			geometry.setColor(i, first);
	}
}
