package unnamed;

import java.io.File;

/**
 * One image of an import job: its index and name, the file, where the images go and in which format, and the
 * job's progress value and status text as the import shows them.
 */
public class LocaleStrings {
	private final int index;
	private final String name;
	private final File file;
	private final ImageSink sink;
	private final ImageFormat format;
	private int progressValue;
	private String statusText = "";

	public LocaleStrings(int index, String name, File file, ImageSink sink, ImageFormat format) {
		this.index = index;
		this.name = name;
		this.file = file;
		this.sink = sink;
		this.format = format;
	}

	public int getIndex() {
		return index;
	}

	public String getName() {
		return name;
	}

	public File getFile() {
		return file;
	}

	public ImageSink getSink() {
		return sink;
	}

	public ImageFormat getFormat() {
		return format;
	}

	public void setProgressValue(int progressValue) {
		this.progressValue = progressValue;
	}

	public void setStatusText(String statusText) {
		this.statusText = statusText;
	}

	private static String[] texts;

	/** Replaces the texts of the locale (guard of the obfuscator: called only when Counter's count is 0). */
	public static void set(String[] values) {
		texts = values;
	}
}
