package app.cache;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** A thread of the shared pool that loads cached resources (daemon: it does not keep the program alive). */
public class WorkerThread extends Thread {

	/** The shared pool. */
	public static final Executor executor;

	static {
		int threads = Math.max(1, Runtime.getRuntime().availableProcessors() / 2);
		ExecutorService pool = Executors.newFixedThreadPool(threads, WorkerThread::new);
		executor = pool;
	}

	private WorkerThread(Runnable task) {
		super(task, "cache-worker");
		setDaemon(true);
	}

	/** Whether {@code thread} is a running worker of the pool. */
	public static boolean isWorker(Thread thread) {
		return thread instanceof WorkerThread && thread.isAlive();
	}
}
