package unnamed;

import geometry.Direction;

/**
 * The object of the plate-detection window shown in the scene view, as its tool bar sees it: its type and
 * names, its normal direction, and which tool buttons apply to it.
 */
public interface Inspected {

	/** The normal direction of the object. */
	Direction getDirection();

	String getTypeName();

	/** Whether the object is in the state (e.g. 2: detected). */
	boolean hasState(byte state);

	/** Whether the view's tool buttons apply to the object. */
	boolean isToolbarEnabled();

	/** The name the object's identifier is shown after. */
	String getBaseName();

	String getIdentifier();

	/** Whether the object can be exported. */
	boolean isExportable();
}
