package unnamed;

/**
 * What UnitPanel shows of a unit entry: its name and path, the document holding its amount, the key of its
 * point type, whether it is checked and its length scale.
 */
public interface UnitInfo {

	/** @return the name, with its qualifier when {@code full} */
	String getLabel(boolean full);

	String getPath();

	/** @return the document holding the amount, or null for an entry without one */
	Document2 getAmount();

	/** @return the point-type key (one of Item2's keys) */
	long getKey();

	boolean isChecked();

	HorizontalAxis getScale();
}
