package unnamed;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * A report-output setting: whether it is enabled and the (XML) file the reports use; its preview shows the file.
 */
public class Config {

	private static final Config DEFAULTS = new Config();

	private boolean checked;
	private File file;

	/** The program's report setting. */
	public static Config getDefaults() {
		return DEFAULTS;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public File getFile() {
		return file;
	}

	public void setFile(File file) {
		this.file = file;
	}

	/** What the setting will use: the content of the chosen file (nothing while disabled or without a file). */
	public Preview getPreview() {
		return new Preview(checked ? file : null);
	}

	/** The preview of a report setting as text. */
	public static class Preview {
		private final File file;

		Preview(File file) {
			this.file = file;
		}

		public String toText() {
			if (file == null || !file.isFile())
				return "";
			try {
				return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
			} catch (IOException e) {
				return e.getMessage();
			}
		}
	}

	/** The program's settings (the same as {@link #getDefaults()}). */
	public static Config getInstance() {
		return DEFAULTS;
	}

	/** The property key of the node whose name is {@code name} (ignoring case), null if it has none. */
	public AttributeKey findKey(String name, Node2 node) {
		return node.streamChildren().filter(key -> key.toString().equalsIgnoreCase(name)).findFirst().orElse(null);
	}
}
