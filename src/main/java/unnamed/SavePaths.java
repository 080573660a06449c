package unnamed;

import java.util.ArrayList;
import java.util.List;

import geometry.Geometry2;

/**
 * The stored surface of an item: its outline points and segments, the side length of its image in model
 * units ({@code bias}) and its height.
 */
public class SavePaths {

	/** The side length of the surface's image in model units. */
	public double bias;

	/** The height of the surface. */
	public double height;

	/** The outline points of the surface. */
	public List<Geometry2> positions = new ArrayList<>();

	/** The segments between the points, as pairs of indices into {@link #positions}. */
	public int[] segments = new int[0];
}
