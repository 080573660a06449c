package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.jogamp.java3d.Geometry;

/**
 * The 3D geometry of an item (its outline and surfaces) and whether it is shown.
 */
public class GeometrySet {

	private final List<Geometry> geometries = new ArrayList<Geometry>();
	private boolean visible = true;

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	/** The geometries of the set, in drawing order. */
	public List<Geometry> getGeometries() {
		return geometries;
	}
}
