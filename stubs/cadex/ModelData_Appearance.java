/*
 * Stand-in for the CAD Exchanger SDK (cadex.*), which is not available: a plain class with only the
 * members this program calls. It reads and converts nothing.
 */
package cadex;

/** Stand-in for the CAD Exchanger appearance: holds one colour. */
public class ModelData_Appearance {

	private ModelData_Color color;

	public void Set(ModelData_Color color) {
		this.color = color;
	}

	/** Copies the colour into the given one; false when the appearance has none. */
	public boolean ToColor(ModelData_Color target) {
		if (color == null) {
			return false;
		}
		target.Set(color.R(), color.G(), color.B(), color.A());
		return true;
	}
}
