/*
 * Stand-in for the CAD Exchanger SDK (cadex.*), which is not available: a plain class with only the
 * members this program calls. It reads and converts nothing.
 */
package cadex;

import java.util.ArrayList;

/** Stand-in for the CAD Exchanger list of ModelData_Point. */
public class ModelData_PointList extends ArrayList<ModelData_Point> {
}
