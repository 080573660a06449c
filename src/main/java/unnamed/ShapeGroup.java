package unnamed;

/**
 * A group of fitted shapes that belong together (the runs of one fit); a fit result names the group its shape
 * joins, none (null) for a shape of its own.
 */
public class ShapeGroup {
}
