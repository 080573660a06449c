package unnamed;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * The queue of status requests sent by the processing stages, in the order they were sent.
 */
public class TaskQueue {

	private static final ConcurrentLinkedQueue<TaskRequest> requests = new ConcurrentLinkedQueue<>();

	private TaskQueue() {
	}

	public static void submit(TaskRequest request) {
		requests.add(request);
	}
}
