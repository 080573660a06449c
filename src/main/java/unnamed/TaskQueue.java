package unnamed;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * The queue of status requests sent by the processing stages, in the order they were sent.
 */
public class TaskQueue {

	private static final ConcurrentLinkedQueue<TaskRequest> requests = new ConcurrentLinkedQueue<>();

	private TaskQueue() {
	}

	/** Queues a request; its status text goes to the program's log (Tools > Log, the console). */
	public static void submit(TaskRequest request) {
		requests.add(request);
		Log.logger.info(request.message.describe());
	}
}
