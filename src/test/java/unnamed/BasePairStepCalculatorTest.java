package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.HashMap;

import org.junit.jupiter.api.Test;

import gfx.Point32;
import gfx.Vector3;

/** Two plate pairs, the second 3.4 higher and turned by 36 degrees about the normal: twist 36 degrees, rise 3.4. */
class BasePairStepCalculatorTest {

	private static Axes frame(double x, double y, double z, double turnDeg) {
		double t = Math.toRadians(turnDeg);
		Axes axes = new Axes();
		axes.setOrigin(new Point32(x, y, z));
		axes.setAxes(new Vector3(Math.cos(t), Math.sin(t), 0), new Vector3(-Math.sin(t), Math.cos(t), 0), false, false);
		return axes;
	}

	@Test
	void stepBetweenTwoPairs() {
		Context context = new Context(null, new HashMap<>());
		ConfigStore2 step = BasePairStepCalculator.computeBasePairStep(frame(0, 0, 0, 0), frame(0, 0, 3.4, 36),
				frame(0, 2, 0, 0), frame(0, 2, 3.4, 36), 2.0, 0.5, 2.0, 0.5, context);
		assertEquals(Math.toRadians(36), (Double) step.get("m.twist angle"), 1e-9);
		assertEquals(3.4, (Double) step.get("m.rise+"), 1e-9);
		assertEquals(0.0, (Double) step.get("m.shift (origin)+"), 1e-9);
		assertNull(BasePairStepCalculator.computeBasePairStep(null, null, null, null, 1, 1, 1, 1, context));
	}
}
