package unnamed;

/**
 * A closed region of space a {@link Workspace} clips its points with.
 */
public abstract class Shape {

	/** Whether the point lies inside the region. */
	public abstract boolean contains(double x, double y, double z);
}
