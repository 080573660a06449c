package unnamed;

import org.jogamp.vecmath.Vector3f;

/**
 * The placement of a model: its translation ({@link #set}, {@link #getPosition}) and its Euler angles
 * ({@link #setRotation}, {@link #getRotation}).
 */
public class BlockStore {

	private final Vector3f position = new Vector3f();
	private final Vector3f rotation = new Vector3f();

	/** Sets the translation. */
	public void set(float x, float y, float z) {
		position.set(x, y, z);
	}

	/** Sets the Euler angles. */
	public void setRotation(float x, float y, float z) {
		rotation.set(x, y, z);
	}

	public Vector3f getPosition() {
		return position;
	}

	public Vector3f getRotation() {
		return rotation;
	}
}
