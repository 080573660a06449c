/*
 * Stand-in for the CAD Exchanger SDK (cadex.*), which is not available: a plain class with only the
 * members this program calls. It reads and converts nothing.
 */
package cadex;

/** Stand-in for the CAD Exchanger progress status, with its observer. */
public class Base_ProgressStatus {

	private float value;

	public float Value() {
		return value;
	}

	/** Observer of a progress status. */
	public static abstract class Observer {

		public abstract void ChangedValue(Base_ProgressStatus status);

		public abstract void Completed(Base_ProgressStatus status);
	}
}
