package unnamed;

import java.util.ArrayList;
import java.util.List;

/** A named group of faces of a mesh. */
public class MeshGroup {

	public final String name;
	public final List<MeshFace> faces = new ArrayList<>();

	public MeshGroup(String name) {
		this.name = name;
	}

	public void add(MeshFace face) {
		faces.add(face);
	}
}
