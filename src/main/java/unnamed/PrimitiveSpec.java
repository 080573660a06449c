package unnamed;

/**
 * A primitive (solid) element: scaled, with an opacity, as a shape element.
 */
public class PrimitiveSpec extends ShapeSpec {
}
