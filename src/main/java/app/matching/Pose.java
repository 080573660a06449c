package app.matching;

import gfx.Matrix3;

/** A reference pose of a frame: its rotation (row by row) and translation, with the id of its point cloud. */
public class Pose {

	private final int idFrame;
	private final int idCloud;
	private final double[] rotation;
	private final double[] translation;

	public Pose(int idFrame, int idCloud, double[] rotation, double[] translation) {
		this.idFrame = idFrame;
		this.idCloud = idCloud;
		this.rotation = rotation;
		this.translation = translation;
	}

	/** The pose as a 4x4 rigid transform [R T; 0 1]. */
	public Matrix3 matrix() {
		double[] r = rotation, t = translation;
		return new Matrix3(new double[] { r[0], r[1], r[2], t[0], r[3], r[4], r[5], t[1], r[6], r[7], r[8], t[2], 0, 0, 0, 1 });
	}
}
