package unnamed;

/**
 * The view (projector) a scene object is drawn and picked in.
 */
public class Constraint3 {
}
