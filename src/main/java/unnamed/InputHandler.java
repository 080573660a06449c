package unnamed;

/**
 * Collects the points the user clicks in a view for a tool (see {@link Workspace#startListening}) and makes the
 * tool's value from them once it has enough.
 */
public abstract class InputHandler {

	/** Takes a hit. */
	public abstract void process(HitEvent hit);

	/** Whether the handler has all the points it needs. */
	public abstract boolean isComplete();

	/** How many points the handler has taken. */
	public abstract int getPointCount();

	/** The value made of the points, null while the handler is not complete or the points give none. */
	public abstract Object getResult();
}
