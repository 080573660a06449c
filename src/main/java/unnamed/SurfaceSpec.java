package unnamed;

/**
 * A surface (text) element: scaled, with an opacity and the element type it was read as.
 */
public class SurfaceSpec extends ObjectSpec {

	public double scaleX = 1;
	public double scaleY = 1;
	public double scaleZ = 1;
	public double opacity = 1;

	/** The element type it was read as. */
	public String typeName;

	@Override
	protected double[] getScale() {
		return new double[] { scaleX, scaleY, scaleZ };
	}

	@Override
	protected double getOpacity() {
		return opacity;
	}
}
