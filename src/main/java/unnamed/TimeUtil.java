package unnamed;

import java.io.File;

/**
 * Timings for the start-up report.
 */
public final class TimeUtil {

	private TimeUtil() {
	}

	/** How long (ms) listing the user's home folder takes. */
	public static long fileSystemTime() {
		long start = System.nanoTime();
		File[] files = new File(System.getProperty("user.home")).listFiles();
		if (files != null) {
			for (File file : files) {
				file.lastModified();
			}
		}
		return (System.nanoTime() - start) / 1_000_000L;
	}

	/** How long (ms) reading the project repository takes. */
	public static long databaseTime() {
		long start = System.nanoTime();
		File[] files = Settings.getInstance().getDirectory().toFile().listFiles();
		if (files != null) {
			for (File file : files) {
				file.length();
			}
		}
		return (System.nanoTime() - start) / 1_000_000L;
	}

	public static String format(long millis) {
		return millis + " ms";
	}

	/** The date and time of a calendar. */
	public static java.util.Date toDate(java.util.Calendar calendar) {
		return calendar.getTime();
	}

}
