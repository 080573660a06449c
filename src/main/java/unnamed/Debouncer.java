package unnamed;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Runs a task once after a burst of requests: each {@link #schedule} call within the quiet time
 * of the last one replaces it.
 */
public class Debouncer {
	private static final Timer timer = new Timer("debouncer", true);
	private static TimerTask pending;

	/**
	 * Runs the task after {@code delayNanos} nanoseconds without another request (but at least {@code minMillis} ms).
	 */
	public static synchronized void schedule(Runnable task, long delayNanos, long minMillis) {
		if (pending != null) {
			pending.cancel();
		}
		pending = new TimerTask() {
			@Override
			public void run() {
				task.run();
			}
		};
		timer.schedule(pending, Math.max(minMillis, delayNanos / 1_000_000L));
	}
}
