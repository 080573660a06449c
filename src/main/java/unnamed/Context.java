package unnamed;

import java.nio.file.Path;
import java.util.Map;

/**
 * The project a session has opened, with the options it was opened with.
 */
public class Context {

	private final FileRef fileRef;
	private final Map<String, String> options;

	public Context(FileRef fileRef, Map<String, String> options) {
		this.fileRef = fileRef;
		this.options = options;
	}

	/**
	 * The object of {@code type} that {@code path} holds, or null: a {@link FileRef} for a project file
	 * (of type {@code typeName}).
	 */
	public static Object resolve(Path path, Class<?> type, String typeName) {
		if (type == FileRef.class && path.getFileName().toString().toLowerCase().endsWith("." + typeName.toLowerCase())) {
			return FileRef.of(path, true);
		}
		return null;
	}

	public Context getContext() {
		return this;
	}

	public FileRef getFileRef() {
		return fileRef;
	}

	public Map<String, String> getOptions() {
		return options;
	}
}
