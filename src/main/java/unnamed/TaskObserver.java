package unnamed;

/**
 * Observer of a task: told when an output of the task changes.
 *
 * @param <T> the kind of task observed
 */
public interface TaskObserver<T> {

	/** An output of the task changed; {@code title} is the task's title at that time. */
	void outputChanged(T task, AttributeKey output, String title);
}
