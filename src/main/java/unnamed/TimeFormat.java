package unnamed;

import java.text.SimpleDateFormat;

/**
 * Date formats of the program.
 */
public class TimeFormat {

	/** The format of the build date that the licence manager compares the licence creation date with. */
	public static SimpleDateFormat getBuildDateFormat() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm");
	}

	/** The time since {@code startMillis}, as H:mm:ss. */
	public static String elapsedSince(long startMillis) {
		long seconds = Math.max(0L, (System.currentTimeMillis() - startMillis) / 1000L);
		return String.format("%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
	}

	/** The date in the given {@link SimpleDateFormat} pattern (null date: empty text). */
	public static String format(java.util.Date date, String pattern) {
		return date == null ? "" : new SimpleDateFormat(pattern).format(date);
	}

	/** The current time as "yyyy-MM-dd HH:mm:ss". */
	public static String timestamp() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
	}

	/** The current time. */
	public static java.util.Date now() {
		return new java.util.Date();
	}
}
