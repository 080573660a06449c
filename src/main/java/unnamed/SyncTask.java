package unnamed;

/**
 * A task handed to the session ({@link Session#runAction(ApplyAction, Object)}) that may ask to be run before
 * the call returns.
 */
public interface SyncTask extends Runnable {

	/** Whether the session runs the task before it returns. */
	boolean isSync();
}
