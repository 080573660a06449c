package app.matching;

/** The lens model of a camera: a pinhole (radial-tangential distortion) or a fisheye (equidistant) lens. */
public enum CameraType {
	PINHOLE, FISHEYE
}
