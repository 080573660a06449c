package unnamed;

/**
 * A render view of records (the plate-detection window's overview): a 3D editor whose view can be marked as
 * the target of the step and projection tools.
 */
public interface RecordSource {

	/** Whether the view is marked as the target of the step and projection tools. */
	boolean isMarked();

	/** Whether the view's lighting is inverted (lit from behind). */
	boolean isInverted();

	void setInverted(boolean inverted);
}
