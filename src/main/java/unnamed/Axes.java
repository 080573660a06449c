package unnamed;

import gfx.Point32;

import org.jogamp.vecmath.Tuple3d;

/**
 * A viewer's frame in the world (z up): a position and a heading (yaw about z from x) and pitch
 * (above the horizontal). Local points have x to the right, y up and z forward.
 */
public class Axes {

	private final Point32 position = new Point32();
	private double yaw;
	private double pitch;

	public void setPosition(Tuple3d position) {
		this.position.set(position);
	}

	/**
	 * @param degrees the angles are in degrees (else radians)
	 * @param pitchDown the pitch is measured downwards
	 */
	public void setOrientation(double yaw, double pitch, boolean degrees, boolean pitchDown) {
		this.yaw = degrees ? Math.toRadians(yaw) : yaw;
		double p = degrees ? Math.toRadians(pitch) : pitch;
		this.pitch = pitchDown ? -p : p;
	}

	/** The world point of the local point {@code (x, y, z)}. */
	public Point32 project(double x, double y, double z) {
		double cy = Math.cos(yaw), sy = Math.sin(yaw), cp = Math.cos(pitch), sp = Math.sin(pitch);
		// forward, right and up of the viewer
		double fx = cy * cp, fy = sy * cp, fz = sp;
		double rx = sy, ry = -cy, rz = 0;
		double ux = ry * fz - rz * fy, uy = rz * fx - rx * fz, uz = rx * fy - ry * fx;
		return new Point32(position.x + x * rx + y * ux + z * fx, position.y + x * ry + y * uy + z * fy,
				position.z + x * rz + y * uz + z * fz);
	}
}
