package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Runs small tasks later on one shared background thread (a daemon, so it never keeps the program alive).
 */
public final class Scheduler {

	private static final ScheduledExecutorService EXECUTOR = Executors.newSingleThreadScheduledExecutor(r -> {
		Thread t = new Thread(r, "Scheduler");
		t.setDaemon(true);
		return t;
	});

	private Scheduler() {
	}

	/** Runs {@code task} once, {@code delayMillis} milliseconds from now. */
	public static ScheduledFuture<?> schedule(Runnable task, long delayMillis) {
		return EXECUTOR.schedule(task, delayMillis, TimeUnit.MILLISECONDS);
	}

	/**
	 * Runs {@code task} {@code delayNanos} nanoseconds from now, then every {@code periodNanos} nanoseconds (0: once).
	 */
	public static ScheduledFuture<?> schedule(Runnable task, long delayNanos, long periodNanos) {
		if (periodNanos <= 0) {
			return EXECUTOR.schedule(task, delayNanos, TimeUnit.NANOSECONDS);
		}
		return EXECUTOR.scheduleAtFixedRate(task, delayNanos, periodNanos, TimeUnit.NANOSECONDS);
	}
}
