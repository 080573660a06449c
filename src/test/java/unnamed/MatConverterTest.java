package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;
import org.opencv.core.CvType;
import org.opencv.core.Mat;

import app.matching.MatConverter;

/** MatConverter: images to OpenCV Mats and back (ARGB and 16-bit gray), and the content comparison. */
class MatConverterTest {

	@Test
	void roundTrips() {
		ImageUtil.init();
		BufferedImage argb = new BufferedImage(8, 6, BufferedImage.TYPE_INT_ARGB);
		argb.setRGB(7, 5, 0x80ff2010);
		Mat mat = MatConverter.bufferedImageToMat(argb);
		assertEquals(CvType.CV_8UC4, mat.type());
		assertEquals(0x80ff2010, MatConverter.matToBufferedImage(mat).getRGB(7, 5));

		BufferedImage gray = new BufferedImage(8, 6, BufferedImage.TYPE_USHORT_GRAY);
		gray.getRaster().setSample(3, 2, 0, 40000);
		Mat grayMat = MatConverter.bufferedImageToMat(gray);
		assertEquals(40000, MatConverter.matToBufferedImage(grayMat).getRaster().getSample(3, 2, 0));

		Mat other = MatConverter.bufferedImageToMat(new BufferedImage(8, 6, BufferedImage.TYPE_INT_ARGB));
		assertTrue(MatConverter.sameContent(mat, mat.clone()));
		assertFalse(MatConverter.sameContent(mat, other)); // they differ only at the bottom-right pixel
	}
}
