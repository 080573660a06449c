package unnamed;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * The queue of status requests sent by the processing stages, in the order they were sent.
 */
public class TaskQueue {

	private static final ConcurrentLinkedQueue<TaskRequest> requests = new ConcurrentLinkedQueue<>();

	private TaskQueue() {
	}

	/**
	 * Queues the request; its status text goes to the program's log (Tools > Log, the console), and a finished stage
	 * (done or failed) is also told on a card of the session's messages.
	 */
	public static void submit(TaskRequest request) {
		requests.add(request);
		Log.logger.info(request.message.describe());
		Session session = Session.getCurrent();
		if (session != null && request.message.phase != Status.ONGOING)
			session.getActions().showMessage(new Object[] { request.message.describe() });
	}
}
