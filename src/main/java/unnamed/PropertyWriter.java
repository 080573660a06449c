package unnamed;

import java.io.PrintWriter;

/**
 * Writes settings as lines of a properties file ({@code key=value}, comments after {@code #}).
 */
public class PropertyWriter {

	public static final PropertyWriter INSTANCE = new PropertyWriter();

	public char commentPrefix() {
		return '#';
	}

	public String formatEntry(String key, String value) {
		return key + '=' + value;
	}

	public void writeEntry(PrintWriter output, String key, String value) {
		output.println(formatEntry(key, value));
	}
}
