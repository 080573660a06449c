package unnamed;

import gfx.Matrix3;
import gfx.Point32;
import gfx.Transform;

import java.util.ArrayList;
import java.util.List;

import org.jogamp.vecmath.TexCoord2f;

/**
 * A polygon mesh for export: points, texture coordinates, groups of faces and, once finished, the faces as they
 * are written (material, name, corner indices), all placed by a transform.
 */
public class Mesh {

	/** A face as it is exported. */
	public static class ExportedFace {
		public final String material;
		public final String name;
		public final int[] indices;

		ExportedFace(String material, String name, int[] indices) {
			this.material = material;
			this.name = name;
			this.indices = indices;
		}
	}

	public final String name;
	public Point32[] points;
	public TexCoord2f[] texCoords;
	public List<MeshGroup> groups;
	public final List<ExportedFace> faces = new ArrayList<>();
	private Matrix3 transform;
	private boolean finished;

	public Mesh(String name) {
		this.name = name;
	}

	public void setTransform(Matrix3 transform) {
		this.transform = transform;
	}

	/**
	 * Adds a face for export and returns the next free texture-coordinate index.
	 * @param flip the face's corners are written in the reverse order
	 */
	public int addFace(MeshFace face, Transform display, String material, String name, int uvIndex, List<?> textures,
			boolean flip, double scale, double maxEdgeAngle, int smoothPasses, boolean hires, Object origin) {
		List<Integer> corners = new ArrayList<>();
		face.forEach(corners::add);
		int n = corners.size();
		int[] indices = new int[n];
		for (int i = 0; i < n; i++) {
			indices[i] = corners.get(flip ? n - 1 - i : i);
		}
		faces.add(new ExportedFace(material, name, indices));
		if (texCoords != null) {
			for (int i = 0; i < n && uvIndex < texCoords.length; i++) {
				texCoords[uvIndex++] = new TexCoord2f(i == 1 || i == 2 ? 1f : 0f, i >= 2 ? 1f : 0f);
			}
		}
		return uvIndex;
	}

	/** Takes the points into the world by the transform; the mesh is then complete. */
	public void finish() {
		if (finished) {
			return;
		}
		if (transform != null && points != null) {
			for (Point32 p : points) {
				if (p != null) {
					transform.transform(p);
				}
			}
		}
		finished = true;
	}
}
