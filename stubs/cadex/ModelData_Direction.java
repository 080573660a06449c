/*
 * Stand-in for the CAD Exchanger SDK (cadex.*), which is not available: a plain class with only the
 * members this program calls. It reads and converts nothing.
 */
package cadex;

/** Stand-in for the CAD Exchanger direction (three coordinates). */
public class ModelData_Direction {

	private final double x;
	private final double y;
	private final double z;

	public ModelData_Direction(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}
}
