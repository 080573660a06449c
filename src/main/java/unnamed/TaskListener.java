package unnamed;

import java.util.EventListener;

/**
 * Receives the life-cycle events of a {@link Task}.
 */
public interface TaskListener extends EventListener {

	void onTaskStart(TaskEvent event);

	void onTaskStop(TaskEvent event);

	void onTaskAttach(TaskEvent event);

	void onTaskComplete(TaskEvent event);

	void onTaskDetach(TaskEvent event);

	void onTaskError(TaskEvent event);

	void onTaskCancel(TaskEvent event);
}
