package unnamed;

/**
 * A shape element: scaled, with an opacity.
 */
public class ShapeSpec extends ObjectSpec {

	public double scaleX = 1;
	public double scaleY = 1;
	public double scaleZ = 1;
	public double opacity = 1;

	@Override
	protected double[] getScale() {
		return new double[] { scaleX, scaleY, scaleZ };
	}

	@Override
	protected double getOpacity() {
		return opacity;
	}
}
