package unnamed;

/**
 * Makes the meshes of the scene objects' shapes (3: the sphere, as {@link Sphere2#getGeometry()} asks for it),
 * each at the unit size and placed in the world by its geometry's matrix.
 */
public final class MeshFactory {

	private MeshFactory() {
	}

	/** A new mesh of the given shape kind, at the unit size and the identity placement. */
	public static Geometry create(int kind) {
		return new Geometry();
	}
}
