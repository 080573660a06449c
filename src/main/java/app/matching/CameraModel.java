package app.matching;

import org.opencv.core.Mat;
import org.opencv.core.MatOfFloat;
import org.opencv.core.MatOfPoint2f;
import org.opencv.calib3d.Calib3d;

/** A calibrated camera: the 3x3 intrinsic matrix, the distortion coefficients and the lens model. */
public class CameraModel {

	private final Mat intrinsics;
	private final MatOfFloat distortion;
	private final CameraType type;

	public CameraModel(Mat intrinsics, MatOfFloat distortion, CameraType type) {
		this.intrinsics = intrinsics;
		this.distortion = distortion;
		this.type = type;
	}

	/** The focal length in pixels (the mean of fx and fy). */
	double focalLength() {
		return (intrinsics.get(0, 0)[0] + intrinsics.get(1, 1)[0]) / 2;
	}

	/** Pixel points (at full image scale) to undistorted normalized image coordinates. */
	MatOfPoint2f undistort(MatOfPoint2f pixels) {
		MatOfPoint2f out = new MatOfPoint2f();
		if (type == CameraType.FISHEYE) {
			Calib3d.fisheye_undistortPoints(pixels, out, intrinsics, distortion);
		} else {
			Calib3d.undistortPoints(pixels, out, intrinsics, distortion);
		}
		return out;
	}
}
