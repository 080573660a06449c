package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.opencv.core.Core;
import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.core.MatOfKeyPoint;

import app.matching.Correspondence;
import app.matching.FeatureType;
import app.matching.MatchResult;
import app.matching.MatchUtil;
import app.matching.Pose;

/** The matching helpers ImageMatcher runs on: SIFT features, and the consensus over frame-to-scan transforms. */
class ImageMatcherTest {

	@Test
	void featuresAndConsensus() throws Exception {
		Class.forName("app.matching.ImageMatcher"); // its string table decodes
		ImageUtil.init();
		Mat noise = new Mat(240, 320, CvType.CV_8UC1);
		Core.randu(noise, 0, 255);
		MatOfKeyPoint points = new MatOfKeyPoint();
		Mat desc = new Mat();
		MatchUtil.createFeature(FeatureType.SIFT).detectAndCompute(noise, new Mat(), points, desc);
		assertTrue(points.rows() > 20);

		// five frames placed by the same rotation, one (id 6) off by 90 degrees
		List<Correspondence> corrs = new ArrayList<>();
		for (int id = 1; id <= 6; id++) {
			double a = id == 6 ? Math.PI / 2 : 0.01 * id;
			double[] r = { Math.cos(a), -Math.sin(a), 0, Math.sin(a), Math.cos(a), 0, 0, 0, 1 };
			Correspondence c = new Correspondence(new Pose(id, id, r, new double[] { id, 0, 0 }).matrix());
			c.setId(id);
			corrs.add(c);
		}
		MatchResult res = MatchUtil.evaluate(corrs, 5);
		assertTrue(res.error < 0.6);
		assertEquals(5, res.inlierIds.size());
		assertFalse(res.inlierIds.contains(6));
		assertArrayEquals(new int[] { 0, 5 }, MatchUtil.selectPair(corrs));
		assertEquals(4.0, MatchUtil.baseline(corrs.get(0), corrs.get(4), -1), 1e-9);
	}
}
