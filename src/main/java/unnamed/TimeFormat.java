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
}
