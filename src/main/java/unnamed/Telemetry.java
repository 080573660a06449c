package unnamed;

/**
 * Counts the clock ticks of the timeline window while a project is open (one per run), with the time of the last.
 */
public class Telemetry implements Runnable {

	private static final Telemetry instance = new Telemetry();

	private long ticks;
	private long lastTick;

	public static Telemetry getInstance() {
		return instance;
	}

	@Override
	public synchronized void run() {
		ticks++;
		lastTick = System.currentTimeMillis();
	}

	public synchronized long getTicks() {
		return ticks;
	}

	public synchronized long getLastTick() {
		return lastTick;
	}
}
