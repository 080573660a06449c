package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import gfx.Matrix3;
import gfx.Point32;
import gfx.Vector3;

import org.jogamp.vecmath.Vector3d;
import org.junit.jupiter.api.Test;

/** A move of a scene item is measured: the tool draws the moved edge from its start to its end, with its label. */
class MeasureToolTest {

	@Test
	void drawsTheMeasuredMove() {
		MeasureTool tool = MeasureTool.getInstance();
		tool.reset();
		BoxShape item = new BoxShape(null, null);
		// a start without a transformer fails and leaves the tool free for the next start
		assertFalse(tool.start(StepMode.TRANSLATE, null, item, null));
		assertTrue(tool.start(StepMode.TRANSLATE, new TranslateTransformer(new Axes(), 1.0F), item, null));
		assertEquals(StepMode.TRANSLATE, tool.getState().getMode());

		Matrix3 move = MatrixMath.identityMatrix();
		move.setTranslation(new Vector3d(1, 0, 0));
		tool.setTarget(move);
		tool.pointA = new Point32(0, 0, -10);
		tool.directionA = new Vector3(1, 0, 0);

		BufferedImage image = new BufferedImage(800, 600, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		tool.draw(new Constraint3(), g);
		g.dispose();

		// the edge runs from the screen point of (0,0,-10) at (400,300) to that of (1,0,-10) at (450,300)
		assertEquals(Color.WHITE.getRGB(), image.getRGB(410, 300));
		assertEquals(Color.BLACK.getRGB(), image.getRGB(410, 250));
		assertNotEquals(Color.BLACK.getRGB(), image.getRGB(430, 300));
		tool.reset();
	}
}
