package app.matching;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.stream.Stream;

import org.jogamp.vecmath.Matrix3d;
import org.jogamp.vecmath.Vector3d;
import org.opencv.calib3d.Calib3d;
import org.opencv.core.CvType;
import org.opencv.core.DMatch;
import org.opencv.core.KeyPoint;
import org.opencv.core.Mat;
import org.opencv.core.MatOfDMatch;
import org.opencv.core.MatOfKeyPoint;
import org.opencv.core.MatOfPoint2f;
import org.opencv.core.Point;
import org.opencv.core.Size;
import org.opencv.features2d.DescriptorMatcher;
import org.opencv.features2d.Feature2D;
import org.opencv.features2d.ORB;
import org.opencv.features2d.SIFT;
import org.opencv.imgcodecs.Imgcodecs;
import org.opencv.imgproc.Imgproc;

import gfx.Matrix3;
import unnamed.Log;

/** Feature matching between a frame and reference images, and the pose algebra used on its results. */
public final class MatchUtil {

	/** Lowe's ratio between the best and the second-best match of a descriptor. */
	private static final double RATIO = 0.75;
	/** Rotation chord distance under which two transforms agree in {@link #evaluate}. */
	private static final double AGREEMENT = 0.25;

	private MatchUtil() {
	}

	public static Feature2D createFeature(FeatureType type) {
		return type == FeatureType.SIFT ? SIFT.create() : ORB.create(4000);
	}

	public static DescriptorMatcher createMatcher(FeatureType type) {
		return DescriptorMatcher.create(type == FeatureType.SIFT ? DescriptorMatcher.FLANNBASED : DescriptorMatcher.BRUTEFORCE_HAMMING);
	}

	/** Reads the frame image {@code dir/name} in gray; an empty Mat when it cannot be read. */
	public static Mat loadFrame(Path dir, String name, int id) {
		Path p = dir.resolve(name);
		if (!Files.isRegularFile(p)) {
			return new Mat();
		}
		return Imgcodecs.imread(p.toString(), Imgcodecs.IMREAD_GRAYSCALE);
	}

	/**
	 * Matches the frame, shrunk by each factor of {@code scales}, against the images (jpg, png) of each reference folder
	 * {@code root/String.format(pattern, key)} and returns the relative pose (reference camera to frame camera, from the
	 * essential matrix) backed by the most inliers, with the key as id and the index of the reference image as index.
	 */
	public static Correspondence matchFrame(Path root, String pattern, int[] keys, Feature2D feature, DescriptorMatcher matcher,
			Mat frame, CameraModel camera, float[] scales) {
		Correspondence best = new Correspondence(null);
		if (frame == null || frame.empty()) {
			return best;
		}
		List<MatOfKeyPoint> framePoints = new ArrayList<>();
		List<Mat> frameDescs = new ArrayList<>();
		for (float scale : scales) {
			Mat img = frame;
			if (scale != 1f) {
				img = new Mat();
				Imgproc.resize(frame, img, new Size(frame.cols() / scale, frame.rows() / scale), 0, 0, Imgproc.INTER_AREA);
			}
			MatOfKeyPoint points = new MatOfKeyPoint();
			Mat desc = new Mat();
			feature.detectAndCompute(img, new Mat(), points, desc);
			framePoints.add(points);
			frameDescs.add(desc);
		}
		int bestInliers = -1;
		for (int key : keys) {
			List<Path> refs = referenceImages(root.resolve(String.format(pattern, key)));
			for (int index = 0; index < refs.size(); index++) {
				Mat ref = Imgcodecs.imread(refs.get(index).toString(), Imgcodecs.IMREAD_GRAYSCALE);
				if (ref.empty()) {
					continue;
				}
				MatOfKeyPoint refPoints = new MatOfKeyPoint();
				Mat refDesc = new Mat();
				feature.detectAndCompute(ref, new Mat(), refPoints, refDesc);
				if (refDesc.empty()) {
					continue;
				}
				KeyPoint[] refKps = refPoints.toArray();
				for (int s = 0; s < scales.length; s++) {
					Mat desc = frameDescs.get(s);
					if (desc.empty()) {
						continue;
					}
					KeyPoint[] kps = framePoints.get(s).toArray();
					List<MatOfDMatch> knn = new ArrayList<>();
					matcher.knnMatch(refDesc, desc, knn, 2);
					List<Point> p1 = new ArrayList<>();
					List<Point> p2 = new ArrayList<>();
					for (MatOfDMatch pair : knn) {
						DMatch[] d = pair.toArray();
						if (d.length == 2 && d[0].distance < RATIO * d[1].distance) {
							p1.add(refKps[d[0].queryIdx].pt);
							Point q = kps[d[0].trainIdx].pt;
							p2.add(new Point(q.x * scales[s], q.y * scales[s]));
						}
					}
					if (p1.size() < 5) {
						continue;
					}
					Mat n1 = camera.undistort(new MatOfPoint2f(p1.toArray(new Point[0])));
					Mat n2 = camera.undistort(new MatOfPoint2f(p2.toArray(new Point[0])));
					Mat eye = Mat.eye(3, 3, CvType.CV_64F);
					Mat mask = new Mat();
					Mat e = Calib3d.findEssentialMat(n1, n2, eye, Calib3d.RANSAC, 0.999, 1.0 / camera.focalLength(), 1000, mask);
					if (e.empty() || e.rows() != 3) {
						continue;
					}
					Mat r = new Mat();
					Mat t = new Mat();
					int inliers = Calib3d.recoverPose(e, n1, n2, eye, r, t, mask);
					if (inliers > bestInliers) {
						bestInliers = inliers;
						best = new Correspondence(toMatrix(r, t), key, index, inliers);
					}
				}
			}
		}
		return best;
	}

	/** The jpg and png files of the folder, by name; none when it is not a folder. */
	private static List<Path> referenceImages(Path dir) {
		List<Path> list = new ArrayList<>();
		if (!Files.isDirectory(dir)) {
			return list;
		}
		try (Stream<Path> files = Files.list(dir)) {
			files.filter(p -> p.getFileName().toString().toLowerCase(Locale.ROOT).matches(".*\\.(jpe?g|png)")).sorted().forEach(list::add);
		} catch (IOException e) {
			Log.logger.error(Log.stackTrace(e));
		}
		return list;
	}

	/**
	 * Finds the largest set of correspondences whose rotations agree with one of them; the error is the mean rotation
	 * chord distance of that set to it (infinite when the set is smaller than {@code minInliers}).
	 */
	public static MatchResult evaluate(List<Correspondence> corrs, int minInliers) {
		Set<Integer> bestIds = new HashSet<>();
		double bestError = Double.POSITIVE_INFINITY;
		for (Correspondence c : corrs) {
			Matrix3 h = c.toMatrix();
			Set<Integer> ids = new HashSet<>();
			double sum = 0;
			for (Correspondence o : corrs) {
				double d = chordDistance(h, o.toMatrix());
				if (d < AGREEMENT) {
					ids.add(o.getId());
					sum += d;
				}
			}
			double error = sum / ids.size();
			if (ids.size() > bestIds.size() || (ids.size() == bestIds.size() && error < bestError)) {
				bestIds = ids;
				bestError = error;
			}
		}
		return new MatchResult(bestIds.size() >= minInliers ? bestError : Double.POSITIVE_INFINITY, bestIds);
	}

	/** The indexes of the two correspondences farthest apart. */
	public static int[] selectPair(List<Correspondence> corrs) {
		int[] pair = { 0, Math.min(1, corrs.size() - 1) };
		double max = -1;
		for (int i = 0; i < corrs.size(); i++) {
			for (int j = i + 1; j < corrs.size(); j++) {
				double b = baseline(corrs.get(i), corrs.get(j), -1);
				if (b > max) {
					max = b;
					pair = new int[] { i, j };
				}
			}
		}
		return pair;
	}

	/** The distance between the translations of {@code a} and {@code b}; along one axis (0-2) unless {@code axis} < 0. */
	public static double baseline(Correspondence a, Correspondence b, int axis) {
		Vector3d d = Correspondence.translation(a.toMatrix());
		d.sub(Correspondence.translation(b.toMatrix()));
		if (axis < 0) {
			return d.length();
		}
		return Math.abs(axis == 0 ? d.x : axis == 1 ? d.y : d.z);
	}

	/** The squared distance between the translations of two transforms. */
	public static double residual(Matrix3 a, Matrix3 b) {
		Vector3d d = Correspondence.translation(a);
		d.sub(Correspondence.translation(b));
		return d.lengthSquared();
	}

	/** The chord distance of the rotations of two transforms: the Frobenius norm of Ra - Rb (scale removed). */
	public static double chordDistance(Matrix3 a, Matrix3 b) {
		Matrix3d ra = new Matrix3d();
		Matrix3d rb = new Matrix3d();
		a.get(ra, new Vector3d());
		b.get(rb, new Vector3d());
		double sum = 0;
		for (int i = 0; i < 3; i++) {
			for (int j = 0; j < 3; j++) {
				double d = ra.getElement(i, j) - rb.getElement(i, j);
				sum += d * d;
			}
		}
		return Math.sqrt(sum);
	}

	private static Matrix3 toMatrix(Mat r, Mat t) {
		double[] m = new double[16];
		for (int i = 0; i < 3; i++) {
			for (int j = 0; j < 3; j++) {
				m[i * 4 + j] = r.get(i, j)[0];
			}
			m[i * 4 + 3] = t.get(i, 0)[0];
		}
		m[15] = 1;
		return new Matrix3(m);
	}
}
