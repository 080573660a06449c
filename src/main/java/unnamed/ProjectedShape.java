package unnamed;

import org.jogamp.java3d.Geometry;
import org.jogamp.java3d.Shape3D;
import org.jogamp.java3d.Transform3D;
import org.jogamp.java3d.TransformGroup;

import gfx.Matrix3;

/**
 * A copy of an item's geometry moved by a matrix (e.g. the item's outline pushed back behind the colour map), drawn
 * in a view layer of a project.
 */
public class ProjectedShape extends TransformGroup {

	private final Project project;
	private final boolean pickable;
	private Mode mode;

	public ProjectedShape(Project project, Matrix3 matrix, boolean pickable, String name) {
		super(new Transform3D(matrix));
		this.project = project;
		this.pickable = pickable;
		setName(name);
	}

	/** Shows the geometries of {@code source}, isolated from the rest of the scene or not ({@code mode}). */
	public void setSource(GeometrySet source, Mode mode) {
		this.mode = mode;
		removeAllChildren();
		for (Geometry geometry : source.getGeometries()) {
			Shape3D shape = new Shape3D(geometry);
			shape.setPickable(pickable);
			addChild(shape);
		}
	}

	public Mode getMode() {
		return mode;
	}
}
