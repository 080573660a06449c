package unnamed;

import java.util.Objects;

/**
 * The key of a setting, by name.
 */
public final class SettingKey {

	/** The size of the drawn points. */
	public static final SettingKey POINT_SIZE = new SettingKey("view.pointSize");
	/** The path of a document's file. */
	public static final SettingKey FILE_PATH = new SettingKey("filePath");
	/** The title of a document. */
	public static final SettingKey TITLE = new SettingKey("title");

	private final String name;

	public SettingKey(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof SettingKey && ((SettingKey) o).name.equals(name);
	}

	@Override
	public int hashCode() {
		return Objects.hash(name);
	}

	@Override
	public String toString() {
		return name;
	}
}
